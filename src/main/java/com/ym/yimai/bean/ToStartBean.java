/*
 * Holds one upcoming cooperation as plain get and set pairs with no logic: titles and names, place
 * and time as text, a price, chat target details and five yes-or-no flags. Unset object fields
 * read as null, numbers as 0 and flags as false.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A cooperation that is about to start.
 */
public class ToStartBean implements Serializable {

    /**
     * The Integer elements are boxed, so a null entry throws when unboxed to int; the list is kept
     * by reference, not copied.
     */
    private List<Integer> appl_id;
    private int role_id;
    private String title;
    private String role_name;
    private String address;
    private String work_time;
    /**
     * The only long field; the value is kept as given, with no unit or range applied.
     */
    private long price;
    private String artist_name;
    /**
     * im_target and im_contact_name are separate strings; nothing here fills one from the other.
     */
    private String im_target;
    private String im_contact_name;
    /**
     * The boolean getters are named isIs_..., so under JavaBeans naming the properties keep the
     * is_ prefix; for example, isIs_artist and setIs_artist both map to is_artist.
     */
    private boolean is_artist;
    private boolean is_single_role;
    /**
     * is_can_start and is_started are independent; setting one does not change the other.
     */
    private boolean is_can_start;
    private boolean is_started;
    private boolean is_has_qr;

    public List<Integer> getAppl_id() {
        return appl_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getTitle() {
        return title;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getAddress() {
        return address;
    }

    public String getWork_time() {
        return work_time;
    }

    public long getPrice() {
        return price;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getIm_target() {
        return im_target;
    }

    public String getIm_contact_name() {
        return im_contact_name;
    }

    public boolean isIs_artist() {
        return is_artist;
    }

    public boolean isIs_single_role() {
        return is_single_role;
    }

    public boolean isIs_can_start() {
        return is_can_start;
    }

    public boolean isIs_started() {
        return is_started;
    }

    public boolean isIs_has_qr() {
        return is_has_qr;
    }

    public void setAppl_id(List<Integer> appl_id) {
        this.appl_id = appl_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setIm_target(String im_target) {
        this.im_target = im_target;
    }

    public void setIm_contact_name(String im_contact_name) {
        this.im_contact_name = im_contact_name;
    }

    public void setIs_artist(boolean is_artist) {
        this.is_artist = is_artist;
    }

    public void setIs_single_role(boolean is_single_role) {
        this.is_single_role = is_single_role;
    }

    public void setIs_can_start(boolean is_can_start) {
        this.is_can_start = is_can_start;
    }

    public void setIs_started(boolean is_started) {
        this.is_started = is_started;
    }

    public void setIs_has_qr(boolean is_has_qr) {
        this.is_has_qr = is_has_qr;
    }
}
