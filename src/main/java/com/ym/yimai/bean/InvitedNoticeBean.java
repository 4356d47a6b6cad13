/*
 * Serializable holder for one notice in an invitation list: an address, a job id, a role id, a
 * budget range, a pirce_type code, a title and a list of work-time strings, plus a local isChoice
 * flag. Every method is a plain getter or setter, so nothing checks that min_budget is at most
 * max_budget, and any field stays null or 0 until its setter runs.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class InvitedNoticeBean implements Serializable {

    private String address;
    private int job_id;
    private int max_budget;
    private int min_budget;
    private int pirce_type;
    private int role_id;
    private String title;
    /**
     * The setter stores the caller's list reference and the getter returns that same list, or null
     * if none was set.
     */
    private List<String> work_time;

    /**
     * isChoice defaults to false and is not tied to any other field, so it can carry selection
     * state next to the notice data.
     */
    private boolean isChoice;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getAddress() {
        return address;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getMax_budget() {
        return max_budget;
    }

    public int getMin_budget() {
        return min_budget;
    }

    public int getPirce_type() {
        return pirce_type;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getWork_time() {
        return work_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setMax_budget(int max_budget) {
        this.max_budget = max_budget;
    }

    public void setMin_budget(int min_budget) {
        this.min_budget = min_budget;
    }

    public void setPirce_type(int pirce_type) {
        this.pirce_type = pirce_type;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_time(List<String> work_time) {
        this.work_time = work_time;
    }
}
