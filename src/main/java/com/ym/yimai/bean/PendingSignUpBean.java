/*
 * Serializable row for a cooperation, holding its application id, title, role, address, work time,
 * price, status and chat target; PendingSignInBean extends it with two end-of-work flags.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A cooperation that waits for the artist to confirm and sign.
 */
public class PendingSignUpBean implements Serializable {

    private int appl_id;
    private String title;
    private String role_name;
    private String work_address;
    /**
     * A single String here, where PendingAngleBean keeps a list of days.
     */
    private String work_time;
    /**
     * A long, unlike the int amounts of the payment beans, so values beyond the int range still
     * fit.
     */
    private long price;
    /**
     * An int left unchecked, and 0 until set.
     */
    private int status;
    private String im_target;

    public int getAppl_id() {
        return appl_id;
    }

    public String getTitle() {
        return title;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getWork_address() {
        return work_address;
    }

    public String getWork_time() {
        return work_time;
    }

    public long getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getIm_target() {
        return im_target;
    }

    public void setAppl_id(int appl_id) {
        this.appl_id = appl_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIm_target(String im_target) {
        this.im_target = im_target;
    }
}
