/*
 * Holds one role of a notice with its title, role name, work address, working days and the
 * candidates the poster picked. Each CandidatesBean carries an application id, user id, name,
 * avatar, intro, a charge type with an amount, and a sign status. charge_type and sign_status are
 * raw ints with no meaning given here, so their values must be read against the data that supplied
 * them.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A role with the candidates the poster picked.
 */
public class RoleCandidateEntity implements Serializable {

    private String title;
    private String role_name;
    private String work_address;
    /**
     * Working days are plain strings in whatever form they arrive; setWork_days stores the list
     * reference as passed.
     */
    private List<String> work_days;
    /**
     * Candidates list is held by reference, so edits to it change this role's picks.
     */
    private List<CandidatesBean> candidates;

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

    public List<CandidatesBean> getCandidates() {
        return candidates;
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

    public void setCandidates(List<CandidatesBean> candidates) {
        this.candidates = candidates;
    }

    /**
     * A picked candidate of the role.
     */
    public static class CandidatesBean implements Serializable {

        /**
         * appl_id is an int and user_id a String, as in RoleBean.ModelsBean.
         */
        private int appl_id;
        private String user_id;
        private String name;
        private String avatar;
        private String intro;
        private int charge_type;
        /**
         * Charge amount is a long, so amounts beyond the int range fit without overflow.
         */
        private long charge_amount;
        /**
         * Starts at 0 until set.
         */
        private int sign_status;

        public int getAppl_id() {
            return appl_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public int getCharge_type() {
            return charge_type;
        }

        public long getCharge_amount() {
            return charge_amount;
        }

        public int getSign_status() {
            return sign_status;
        }

        public void setAppl_id(int appl_id) {
            this.appl_id = appl_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setCharge_type(int charge_type) {
            this.charge_type = charge_type;
        }

        public void setCharge_amount(long charge_amount) {
            this.charge_amount = charge_amount;
        }

        public void setSign_status(int sign_status) {
            this.sign_status = sign_status;
        }
    }
}
