/*
 * Serializable value object that pairs a role's name, apply count and role_id with an optional
 * job_id.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class RoleEntity implements Serializable {

    private String name;
    private int apply_count;
    private int role_id;

    /**
     * Stays at 0 after the three-argument constructor; only the four-argument constructor or
     * setJob_id gives it a value.
     */
    private int job_id;

    /**
     * There is no no-argument constructor, so every instance starts with a name, apply count and
     * role_id.
     */
    public RoleEntity(String name, int apply_count, int role_id) {
        this.name = name;
        this.apply_count = apply_count;
        this.role_id = role_id;
    }

    public int getApply_count() {
        return apply_count;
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

    public void setApply_count(int apply_count) {
        this.apply_count = apply_count;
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

    /**
     * Same as the three-argument constructor, but also fills job_id.
     */
    public RoleEntity(String name, int apply_count, int role_id, int job_id) {
        this.name = name;
        this.apply_count = apply_count;
        this.role_id = role_id;
        this.job_id = job_id;
    }
}
