package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A sort option: a label, the int value that is sent, and a selected flag.
 */
public class SortBean implements Serializable {
    private String sort;
    private boolean isChoice;
    private int value;

    public String getSort() {
        return sort;
    }

    public int getValue() {
        return value;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public SortBean(String sort, boolean isChoice, int value) {
        this.sort = sort;
        this.isChoice = isChoice;
        this.value = value;
    }
}
