/*
 * One selectable sex option: a name, an integer sex code, and an isChoice flag changed through
 * setChoice.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class SearchSexBean implements Serializable {
    private String name;
    private int sex;
    private boolean isChoice;

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * The only constructor. It stores sex as given, with no check on its range.
     */
    public SearchSexBean(String name, int sex, boolean isChoice) {
        this.name = name;
        this.sex = sex;
        this.isChoice = isChoice;
    }
}
