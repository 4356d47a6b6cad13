/*
 * Carries one notice record as plain serializable fields: role and artist names, a title, address
 * and work time as text, int ids, status and price, an announcement status string, a price-change
 * flag, a list of Integer ids and an im_target string. It only stores and returns values; no field
 * is checked, converted or derived from another.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class WaitSignNotice implements Serializable {

    private String role_name;
    private String artist_name;
    /**
     * status is an int while announcement_status is a separate String; the two are stored
     * independently and nothing here keeps them consistent.
     */
    private int status;
    private int policy_id;
    /**
     * price is a plain int with no unit or scale applied in this class.
     */
    private int price;
    private String cooperation_num;
    private String address;
    private String work_time;
    private String announcement_status;
    private boolean artist_change_price;
    /**
     * setAppl_id keeps the caller's list reference rather than a copy, so later edits to that list
     * are visible through getAppl_id; Java serialization also needs that list to be serializable.
     */
    private List<Integer> appl_id;
    private String title;
    private String im_target;
    private int role_id;

    public String getAddress() {
        return address;
    }

    public String getAnnouncement_status() {
        return announcement_status;
    }

    public List<Integer> getAppl_id() {
        return appl_id;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getCooperation_num() {
        return cooperation_num;
    }

    public String getIm_target() {
        return im_target;
    }

    public int getPolicy_id() {
        return policy_id;
    }

    public int getPrice() {
        return price;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWork_time() {
        return work_time;
    }

    public boolean isArtist_change_price() {
        return artist_change_price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnnouncement_status(String announcement_status) {
        this.announcement_status = announcement_status;
    }

    public void setAppl_id(List<Integer> appl_id) {
        this.appl_id = appl_id;
    }

    public void setArtist_change_price(boolean artist_change_price) {
        this.artist_change_price = artist_change_price;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setCooperation_num(String cooperation_num) {
        this.cooperation_num = cooperation_num;
    }

    public void setIm_target(String im_target) {
        this.im_target = im_target;
    }

    public void setPolicy_id(int policy_id) {
        this.policy_id = policy_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
