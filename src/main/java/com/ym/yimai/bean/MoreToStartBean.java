/*
 * Serializable record of one job role and the artists tied to it. The outer class holds address,
 * role name, role_num, title and work time, and each nested ArtistsBean holds an application id,
 * avatar, name, status code, user id and the is_has_qr flag. All members are plain accessors with
 * no derivation or checks.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class MoreToStartBean implements Serializable {

    private String address;
    private String role_name;
    /**
     * role_num is stored on its own; nothing here makes it equal the size of the artists list.
     */
    private int role_num;
    private String title;
    private String work_time;
    private List<ArtistsBean> artists;

    public String getAddress() {
        return address;
    }

    public List<ArtistsBean> getArtists() {
        return artists;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getRole_num() {
        return role_num;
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

    public void setArtists(List<ArtistsBean> artists) {
        this.artists = artists;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_num(int role_num) {
        this.role_num = role_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    /**
     * ArtistsBean is static and Serializable so it can sit inside the serialized artists list
     * without an outer instance.
     */
    public static class ArtistsBean implements Serializable{

        private int appl_id;
        private String avatar;
        private boolean is_has_qr;//是否印制二维码
        private String name;
        /**
         * status is an int code whose values this class does not define.
         */
        private int status;
        private String user_id;

        public int getAppl_id() {
            return appl_id;
        }

        public String getAvatar() {
            return avatar;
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

        public void setAppl_id(int appl_id) {
            this.appl_id = appl_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        /**
         * The getter keeps the whole field name after the "is" prefix, giving isIs_has_qr, and
         * callers must use that exact name.
         */
        public boolean isIs_has_qr() {
            return is_has_qr;
        }

        public void setIs_has_qr(boolean is_has_qr) {
            this.is_has_qr = is_has_qr;
        }
    }
}
