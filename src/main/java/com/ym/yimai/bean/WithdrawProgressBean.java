/*
 * Fixes one withdrawal step's title, time and step number through the constructor; there are no
 * setters to change them later.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A step of a withdrawal.
 */
public class WithdrawProgressBean implements Serializable {

    private String title;
    private String time;
    private int step;

    public WithdrawProgressBean(String title, String time, int step) {
        this.title = title;
        this.time = time;
        this.step = step;
    }
}
