/*
 * Serializable payment summary with the artist's avatar, name, chat target, completed count and
 * score, plus the job, role, time, place and two amounts.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * What the poster pays for: the artist, the role and the amounts.
 */
public class PaymentInfoBean implements Serializable {

    private String avatar;
    private String name;
    private String im_target;
    /**
     * An int that reads as 0 until set.
     */
    private int complete_count;
    /**
     * A String, not a number, so it is shown as delivered and any arithmetic needs a parse first.
     */
    private String score;
    private String job_name;
    private String role_name;
    private String work_time;
    private String address;
    /**
     * total_price and money are separate ints with no rule between them here; both are 0 until
     * set.
     */
    private int total_price;
    private int money;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getIm_target() {
        return im_target;
    }

    public int getComplete_count() {
        return complete_count;
    }

    public String getScore() {
        return score;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getAddress() {
        return address;
    }

    public int getTotal_price() {
        return total_price;
    }

    public int getMoney() {
        return money;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIm_target(String im_target) {
        this.im_target = im_target;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
