/*
 * Serializable notice summary: title and publish time as text, plus a list of nested role entries
 * that each carry only a title.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A notice as an invitation sends it: title, publish time and its roles.
 */
public class NoticeEntity implements Serializable {

    private String publish_time;
    private String title;
    /**
     * Null until set, not an empty list, so check it before iterating; the setter keeps the list
     * object it is given rather than a copy.
     */
    private List<JobRolesBean> job_roles;

    public String getPublish_time() {
        return publish_time;
    }

    public String getTitle() {
        return title;
    }

    public List<JobRolesBean> getJob_roles() {
        return job_roles;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJob_roles(List<JobRolesBean> job_roles) {
        this.job_roles = job_roles;
    }

    /**
     * A role of the notice.
     */
    public static class JobRolesBean implements Serializable {

        /**
         * The nested role class is Serializable, so the role list serializes along with the outer
         * notice.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
