/*
 * A selectable option: a name and an integer id, with an isChoice flag that is read through
 * isChoice() and changed through setChoice().
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class SearchEntity implements Serializable {

    private String name;
    private int id;
    private boolean isChoice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets all three fields. No no-argument constructor exists.
     */
    public SearchEntity(String name, int id, boolean isChoice) {
        this.name = name;
        this.id = id;
        this.isChoice = isChoice;
    }
}
