/*
 * Holds a job's id and title alongside one role's id, name and apply count in a single flat
 * record, the same fields that WaitSelectJobBean spreads over a job and its nested roles. The
 * extra dataType int is stored as given; no code here reads or interprets it, and every int field
 * defaults to 0.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class WaitSelectJobBeans implements Serializable {

    private int job_id;
    private String title;
    private int role_id;
    private String name;
    private int apply_count;
    private int dataType;

    public int getApply_count() {
        return apply_count;
    }

    public int getDataType() {
        return dataType;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getName() {
        return name;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getTitle() {
        return title;
    }

    public void setApply_count(int apply_count) {
        this.apply_count = apply_count;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
