/*
 * Serializable payment outcome: amount, pay type, work time, address and a tip flag.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * The result of a payment, shown on the payment result page.
 */
public class PayResultBean implements Serializable {

    /**
     * An int, so the amount has no fraction part; its unit is not fixed here.
     */
    private int money;
    private String pay_type;
    private String work_time;
    private String address;
    /**
     * Read through isStart_tip, and false until set.
     */
    private boolean start_tip;

    public int getMoney() {
        return money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getAddress() {
        return address;
    }

    public boolean isStart_tip() {
        return start_tip;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStart_tip(boolean start_tip) {
        this.start_tip = start_tip;
    }
}
