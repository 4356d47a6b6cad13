/*
 * Serializable row for an application waiting on the poster: application id, title, role, address,
 * work days, status and chat target.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An application that waits for the poster's choice.
 */
public class PendingAngleBean implements Serializable {

    private int appl_id;
    private String title;
    private String role_name;
    private String work_address;
    /**
     * A list of day strings, null until set; the setter keeps the caller's list object rather than
     * a copy.
     */
    private List<String> work_days;
    /**
     * A plain int whose values are not checked here.
     */
    private int status;
    /**
     * Kept as given, and null until set.
     */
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

    public List<String> getWork_days() {
        return work_days;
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

    public void setWork_days(List<String> work_days) {
        this.work_days = work_days;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIm_target(String im_target) {
        this.im_target = im_target;
    }
}
