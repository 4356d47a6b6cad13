/*
 * Holds one tag with an int id and a name plus four flags: picked, show delete mark, show lock and
 * default.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A tag of a user's profile.
 */
public class TagsBean implements Serializable {

    private int id;
    private String name;
    private boolean choice;
    /**
     * All four flags start false until set.
     */
    private boolean showDel;
    private boolean showLock;
    /**
     * Because the field is named isDefault, its getter is isDefault() and its setter setDefault,
     * so bean tools see the property as default, not isDefault.
     */
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public boolean isShowLock() {
        return showLock;
    }

    public boolean isDefault() {
        return isDefault;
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

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
