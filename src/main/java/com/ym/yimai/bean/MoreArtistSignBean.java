/*
 * Serializable snapshot of one job role with the artists' policies on it. The outer class keeps
 * address, role name, status, title and work time as strings, and the nested PolicysBean holds one
 * entry per artist with ids, price, status and a flag about changing price. Every member is a
 * plain accessor with no checks, so references may be null and ints read 0 until set.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class MoreArtistSignBean implements Serializable {

    private String address;
    private String role_name;
    private String status;
    private String title;
    private String work_time;
    /**
     * The setter keeps the given list reference and the getter returns it, so changes a caller
     * makes through getPolicys show up in this object.
     */
    private List<PolicysBean> policys;

    public String getAddress() {
        return address;
    }

    public List<PolicysBean> getPolicys() {
        return policys;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPolicys(List<PolicysBean> policys) {
        this.policys = policys;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    /**
     * PolicysBean is static, so entries are built without an outer instance, and it is
     * Serializable because the policys list is written out along with the outer object.
     */
    public static class PolicysBean implements Serializable {

        private int appl_id;
        private boolean artist_change_price;
        private String avatar;
        private String name;
        private int policy_id;
        private int price;
        /**
         * statu_str and status are set independently; nothing here keeps the text in step with the
         * int code.
         */
        private String statu_str;
        private int status;
        /**
         * user_id is a String while appl_id and policy_id are ints.
         */
        private String user_id;

        public boolean isArtist_change_price() {
            return artist_change_price;
        }

        public void setArtist_change_price(boolean artist_change_price) {
            this.artist_change_price = artist_change_price;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getAppl_id() {
            return appl_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getPolicy_id() {
            return policy_id;
        }

        public int getPrice() {
            return price;
        }

        public String getStatu_str() {
            return statu_str;
        }

        public int getStatus() {
            return status;
        }


        public void setAppl_id(int appl_id) {
            this.appl_id = appl_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPolicy_id(int policy_id) {
            this.policy_id = policy_id;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStatu_str(String statu_str) {
            this.statu_str = statu_str;
        }

        public void setStatus(int status) {
            this.status = status;
        }


    }
}
