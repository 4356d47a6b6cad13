/*
 * Groups a role_name and title with a list of ApplicationsBean entries. Each entry stores an
 * application's id, cover image, name, price, status code, user id and name, work address and
 * time, and three boolean flags. Neither class computes anything: getters return fields as stored,
 * setters overwrite without checks, and unset fields stay null, zero or false. The list is kept by
 * reference, so changes made to it after setApplications are seen by later getApplications calls.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class SignUpStayPayEntity implements Serializable {

    private String role_name;
    private String title;
    /**
     * Null until setApplications runs.
     */
    private List<ApplicationsBean> applications;

    public List<ApplicationsBean> getApplications() {
        return applications;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getTitle() {
        return title;
    }

    public void setApplications(List<ApplicationsBean> applications) {
        this.applications = applications;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class; each element of applications is one of these.
     */
    public static class ApplicationsBean implements Serializable {

        private int appl_id;
        private String cover_image;
        /**
         * end_work_art and end_work_dem are separate flags with no link between them, so setting
         * one leaves the other unchanged.
         */
        private boolean end_work_art;
        private boolean end_work_dem;
        private boolean is_has_qr;
        private String name;
        /**
         * Stored as an int, unlike the long charge_amount in SearchArtistBean.
         */
        private int price;
        private int status;
        private String user_id;
        private String user_name;
        private String work_address;
        /**
         * Kept as a string; no time parsing or formatting happens here.
         */
        private String work_time;

        public int getAppl_id() {
            return appl_id;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getWork_address() {
            return work_address;
        }

        public String getWork_time() {
            return work_time;
        }

        public boolean isEnd_work_art() {
            return end_work_art;
        }

        public boolean isEnd_work_dem() {
            return end_work_dem;
        }

        /**
         * Boolean getters add the is prefix to the field name, which gives isIs_has_qr for
         * is_has_qr.
         */
        public boolean isIs_has_qr() {
            return is_has_qr;
        }

        public void setAppl_id(int appl_id) {
            this.appl_id = appl_id;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setEnd_work_art(boolean end_work_art) {
            this.end_work_art = end_work_art;
        }

        public void setEnd_work_dem(boolean end_work_dem) {
            this.end_work_dem = end_work_dem;
        }

        public void setIs_has_qr(boolean is_has_qr) {
            this.is_has_qr = is_has_qr;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }
    }
}
