/*
 * Holds one enrollment entry with ids for the application and the job, role and title strings, and
 * a status given both as an int and as a status_name string. It also carries an is_shelves int,
 * two address strings, a work_time string and a list of work_days strings. Fields are plain and
 * unchecked.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class EnrollNoticeBean implements Serializable {

    private int appl_id;
    private String role_name;
    private String title;
    /**
     * An int rather than a boolean, and any value is stored as given.
     */
    private int is_shelves;
    /**
     * status and status_name are set separately, so nothing keeps the text in step with the code.
     */
    private int status;
    private String work_address;
    /**
     * The getter returns this same list, not a copy, and it is null until set.
     */
    private List<String> work_days;
    private int job_id;
    /**
     * address and work_address are two independent fields, and neither is filled from the other.
     */
    private String address;
    private String work_time;
    private String status_name;

    public int getAppl_id() {
        return appl_id;
    }

    public int getIs_shelves() {
        return is_shelves;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWork_address() {
        return work_address;
    }

    public List<String> getWork_days() {
        return work_days;
    }

    public void setAppl_id(int appl_id) {
        this.appl_id = appl_id;
    }

    public void setIs_shelves(int is_shelves) {
        this.is_shelves = is_shelves;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public void setWork_days(List<String> work_days) {
        this.work_days = work_days;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
