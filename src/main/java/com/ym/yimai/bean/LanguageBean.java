/*
 * Serializable pairing of a language id with its display name, as the sample comment shows, plus
 * an isChoice flag that defaults to false for marking a selection.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class LanguageBean implements Serializable {
    /**
     * id : 2
     * name : 英语
     */

    private int id;
    private String name;
    private boolean isChoice;


    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
