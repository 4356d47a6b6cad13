/*
 * Holds a short notice summary as a mutable Serializable bean with one getter and one setter per
 * field. Each accessor reads or writes its field directly. The keys of the sample below match the
 * field names.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class NotStartNoticeBean implements Serializable {

    /**
     * title : 小口红广告诚聘模特
     * role_id : 451
     * release_time : 6
     * address : 110101
     */

    private String title;
    /**
     * role_id is a String although the sample value is numeric, so it compares as text, not as a
     * number.
     */
    private String role_id;
    /**
     * release_time is an int and reads 0 until set.
     */
    private int release_time;
    private String artist_name;
    private String address;
    private String im_target;

    public String getAddress() {
        return address;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getIm_target() {
        return im_target;
    }

    public int getRelease_time() {
        return release_time;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setIm_target(String im_target) {
        this.im_target = im_target;
    }

    public void setRelease_time(int release_time) {
        this.release_time = release_time;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
