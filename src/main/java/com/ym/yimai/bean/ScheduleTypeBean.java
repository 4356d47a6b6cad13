/*
 * Holds one schedule type to pick: the name shown, an int value and a check flag. Name and value
 * are fixed at construction; only check changes, through setCheck.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A schedule type to pick.
 */
public class ScheduleTypeBean implements Serializable {

    private String name;
    private boolean check;
    private int value;

    public ScheduleTypeBean(String name, boolean check, int value) {
        this.name = name;
        this.check = check;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public int getValue() {
        return value;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
