/*
 * Holds one feedback kind: a title, a string id and whether it is ticked. Only the ticked flag can
 * change after construction, through setChoice.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A kind of feedback the user can tick.
 */
public class RidiculeBean implements Serializable {

    private String title;
    private String id;
    private boolean choice;

    public RidiculeBean(String title, String id, boolean choice) {
        this.title = title;
        this.id = id;
        this.choice = choice;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
