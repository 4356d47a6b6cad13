/*
 * Holds the details of one cooperation record: names and id-number strings for the artist and the
 * poster, the artist's user id, platform, job and role names, address, work_time, and an int
 * status. It also holds a policy given both as an int policy_id and as a String policy_num. There
 * is only the default constructor, so every field starts null or 0 until a setter runs, and no
 * method checks or derives any value.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class InfoCooperationBean implements Serializable {

    /**
     * The identifiers here are Strings, except policy_id, which is an int.
     */
    private String art_user_id;
    private String platform_name;
    private String address;
    private String work_time;
    /**
     * An integer code stored as given, with no mapping to text in this class.
     */
    private int status;
    private String role_name;
    private String policy_num;
    private String poster_id_num;
    private String artist_name;
    /**
     * artist_id_num and poster_id_num are plain strings with no format check.
     */
    private String artist_id_num;
    /**
     * policy_id and policy_num are independent fields, so setting one leaves the other unchanged.
     */
    private int policy_id;
    private String job_name;
    private String poster_name;

    public String getAddress() {
        return address;
    }

    public String getArt_user_id() {
        return art_user_id;
    }

    public String getArtist_id_num() {
        return artist_id_num;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public int getPolicy_id() {
        return policy_id;
    }

    public String getPolicy_num() {
        return policy_num;
    }

    public String getPoster_id_num() {
        return poster_id_num;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getStatus() {
        return status;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArt_user_id(String art_user_id) {
        this.art_user_id = art_user_id;
    }

    public void setArtist_id_num(String artist_id_num) {
        this.artist_id_num = artist_id_num;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public void setPolicy_id(int policy_id) {
        this.policy_id = policy_id;
    }

    public void setPolicy_num(String policy_num) {
        this.policy_num = policy_num;
    }

    public void setPoster_id_num(String poster_id_num) {
        this.poster_id_num = poster_id_num;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
