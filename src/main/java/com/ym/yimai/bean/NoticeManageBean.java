/*
 * Serializable row of a poster's notice list: id, title, address, work and post times, two counts,
 * role names and three flags, each with a getter and a setter.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A notice in the poster's issued or removed list.
 */
public class NoticeManageBean implements Serializable {

    private int id;
    private String title;
    private String address;
    private String work_time;
    private String time;
    /**
     * count and role_num are separate ints; nothing here keeps role_num equal to the size of
     * role_names.
     */
    private int count;
    private int role_num;
    private List<String> role_names;
    /**
     * The getters isIs_expired and isIs_shelves keep the field's leading is, so the bean property
     * names match the field names is_expired and is_shelves.
     */
    private boolean is_expired;
    private boolean is_shelves;
    /**
     * Starts false and has a setter, so it can be flipped on the object after it is loaded.
     */
    private boolean choice;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public int getRole_num() {
        return role_num;
    }

    public List<String> getRole_names() {
        return role_names;
    }

    public boolean isIs_expired() {
        return is_expired;
    }

    public boolean isIs_shelves() {
        return is_shelves;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRole_num(int role_num) {
        this.role_num = role_num;
    }

    public void setRole_names(List<String> role_names) {
        this.role_names = role_names;
    }

    public void setIs_expired(boolean is_expired) {
        this.is_expired = is_expired;
    }

    public void setIs_shelves(boolean is_shelves) {
        this.is_shelves = is_shelves;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
