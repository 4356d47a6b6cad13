/*
 * Holds one entry of a popup list: the name shown and whether it is currently picked, a flag that
 * setChoice turns on or off.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A choice in a popup list.
 */
public class PopupBean implements Serializable {

    private String name;
    private boolean choice;

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
