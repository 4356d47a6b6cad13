/*
 * Holds one role's enrollment data: a role name, title, work address, work days as strings, and a
 * list of ModelsBean entries, each with an appl_id, a user_id, charge figures, a cover image, a
 * video and a status code. Neither class computes anything. Setters assign without validation, so
 * a list passed to setModels or setWork_days is the same object later returned by its getter. Any
 * field that is never set stays null, zero or false. Both classes implement Serializable, so an
 * instance can be serialized together with its nested entries.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class RoleEnrollEntity implements Serializable {

    private String role_name;
    private String title;
    private String work_address;
    /**
     * Null until setModels is called, so callers that iterate it should handle null as well as an
     * empty list.
     */
    private List<ModelsBean> models;
    /**
     * Days are kept as plain strings; no parsing or ordering happens here.
     */
    private List<String> work_days;

    public List<ModelsBean> getModels() {
        return models;
    }

    public String getRole_name() {
        return role_name;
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

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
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

    /**
     * One element of models. Every field defaults to zero, false or null until its setter runs.
     */
    public static class ModelsBean implements Serializable {

        private int appl_id;
        private int charge_amount;
        private int charge_type;
        private String cover_image;
        /**
         * Read through isIs_video, which is the boolean getter name formed by prefixing "is" to
         * the field name is_video.
         */
        private boolean is_video;
        private String name;
        private int status;
        private String user_id;
        private String video;

        public int getAppl_id() {
            return appl_id;
        }

        public int getCharge_amount() {
            return charge_amount;
        }

        public int getCharge_type() {
            return charge_type;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVideo() {
            return video;
        }

        public boolean isIs_video() {
            return is_video;
        }

        public void setAppl_id(int appl_id) {
            this.appl_id = appl_id;
        }

        public void setCharge_amount(int charge_amount) {
            this.charge_amount = charge_amount;
        }

        public void setCharge_type(int charge_type) {
            this.charge_type = charge_type;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setIs_video(boolean is_video) {
            this.is_video = is_video;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
