/*
 * A mutable record holding a title, an integer id and a selection flag.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class ComplaintBean implements Serializable {
    private String title;
    private int id;
    private boolean isChoice;

    /**
     * This is the only constructor, so every instance starts with all three values given, and
     * there is no no-argument form.
     */
    public ComplaintBean(String title, int id, boolean isChoice) {
        this.title = title;
        this.id = id;
        this.isChoice = isChoice;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
