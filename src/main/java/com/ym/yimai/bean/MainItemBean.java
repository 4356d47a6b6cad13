package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * An entry of the main menu: its name, icon and count.
 */
public class MainItemBean implements Serializable {

    private String name;
    private int num;
    private int rIds;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getrIds() {
        return rIds;
    }
}
