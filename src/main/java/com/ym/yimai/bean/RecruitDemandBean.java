/*
 * Holds one pickable need or tag: an int id, the name shown and a choice flag that setChoice turns
 * on or off as the user picks.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A recruitment need or identity tag to pick.
 */
public class RecruitDemandBean implements Serializable {

    private int id;
    private String name;
    /**
     * Starts false until set.
     */
    private boolean choice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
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
}
