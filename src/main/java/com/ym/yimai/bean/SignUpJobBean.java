/*
 * Describes one job for sign-up: a job_id, a title, and a list of RolesBean entries, each carrying
 * a role's apply_count, name and role_id. Fields are set and read directly, with no validation.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class SignUpJobBean implements Serializable {

    private int job_id;
    private String title;
    /**
     * Null until setRoles is called.
     */
    private List<RolesBean> roles;

    public int getJob_id() {
        return job_id;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public String getTitle() {
        return title;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so instances exist independently of any SignUpJobBean. It holds the
     * same three values as RoleEntity's three-argument constructor but declares no constructor of
     * its own.
     */
    public static class RolesBean {

        private int apply_count;
        private String name;
        private int role_id;

        public int getApply_count() {
            return apply_count;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }
    }
}
