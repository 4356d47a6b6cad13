/*
 * Pairs a main rating of a cooperation with a sub rating, each as a nested object.
 * MainRateInfoBean carries a header, nick name, job time, score and remark plus the job's role
 * name and address; SubRateInfoBean has the same person and score fields without the job details.
 * Both are plain references that stay null until set, so readers should check each for null before
 * use.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * The two ratings of a cooperation: the one given and the one answered.
 */
public class RatingDetailBean implements Serializable {

    /**
     * Getters return the nested objects themselves, so changes made through them show in this
     * bean.
     */
    private MainRateInfoBean main_rate_info;
    private SubRateInfoBean sub_rate_info;

    public MainRateInfoBean getMain_rate_info() {
        return main_rate_info;
    }

    public SubRateInfoBean getSub_rate_info() {
        return sub_rate_info;
    }

    public void setMain_rate_info(MainRateInfoBean main_rate_info) {
        this.main_rate_info = main_rate_info;
    }

    public void setSub_rate_info(SubRateInfoBean sub_rate_info) {
        this.sub_rate_info = sub_rate_info;
    }

    /**
     * The rating given, with the job it is for.
     */
    public static class MainRateInfoBean implements Serializable {

        /**
         * Header, nick name and job time are strings kept as received; the time is not parsed
         * here.
         */
        private String user_header;
        private String nick_name;
        private String job_time;
        private String job_role_name;
        private String job_address;
        /**
         * Score kept as an int under the spelling ratting, which its getter and setter repeat; its
         * range is not checked.
         */
        private int ratting;
        private String remark;

        public String getUser_header() {
            return user_header;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getJob_time() {
            return job_time;
        }

        public String getJob_role_name() {
            return job_role_name;
        }

        public String getJob_address() {
            return job_address;
        }

        public int getRatting() {
            return ratting;
        }

        public String getRemark() {
            return remark;
        }

        public void setUser_header(String user_header) {
            this.user_header = user_header;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setJob_time(String job_time) {
            this.job_time = job_time;
        }

        public void setJob_role_name(String job_role_name) {
            this.job_role_name = job_role_name;
        }

        public void setJob_address(String job_address) {
            this.job_address = job_address;
        }

        public void setRatting(int ratting) {
            this.ratting = ratting;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * The rating given in return.
     */
    public static class SubRateInfoBean implements Serializable {

        /**
         * Same person fields as the main rating but without role name or address, so job details
         * can be read only from main_rate_info.
         */
        private String user_header;
        private String nick_name;
        private String job_time;
        /**
         * Score with the same unchecked int range as the main rating.
         */
        private int ratting;
        private String remark;

        public String getUser_header() {
            return user_header;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getJob_time() {
            return job_time;
        }

        public int getRatting() {
            return ratting;
        }

        public String getRemark() {
            return remark;
        }

        public void setUser_header(String user_header) {
            this.user_header = user_header;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setJob_time(String job_time) {
            this.job_time = job_time;
        }

        public void setRatting(int ratting) {
            this.ratting = ratting;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
