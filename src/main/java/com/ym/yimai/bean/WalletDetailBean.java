/*
 * Holds one wallet entry: a title, a time and an amount as text, plus a direction flag.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * An entry of the wallet: title, time, amount and whether money came in.
 */
public class WalletDetailBean implements Serializable {

    private String title;
    private String time;
    private String value;
    /**
     * Defaults to false, so an entry read before setIn_out is treated as outgoing. value holds
     * whatever text was set, and the direction is read only from this flag.
     */
    private boolean in_out;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public boolean isIn_out() {
        return in_out;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIn_out(boolean in_out) {
        this.in_out = in_out;
    }
}
