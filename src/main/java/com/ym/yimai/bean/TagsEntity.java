/*
 * Holds one tag as an id and a name plus two flags, choice and showLock, that a caller sets and
 * reads; every field starts at 0, null or false until set.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A profile tag to pick.
 */
public class TagsEntity implements Serializable {

    private int id;
    private String name;
    /**
     * A new tag is unpicked until setChoice(true) is called.
     */
    private boolean choice;
    private boolean showLock;

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public boolean isShowLock() {
        return showLock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
    }
}
