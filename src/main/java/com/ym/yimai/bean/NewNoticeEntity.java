/*
 * Holds one notice record as a plain mutable data object. Each private field has one getter and
 * one setter that read or replace it directly. There is no validation, no derived value and no
 * default beyond Java's own: 0 for numbers, null for strings and the list. Field names are
 * snake_case and match the keys of the sample record below. The class is Serializable, so a
 * populated instance can go through Java serialization only if the list held in working_days is
 * serializable too.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class NewNoticeEntity implements Serializable {

    /**
     * id : 40
     * budget : 2000
     * section : 1
     * job_id : 57
     * title : 小口红广告诚聘模特
     * working_days : ["2018-11-05","2018-11-08"]
     * address : 110114
     * publish_time : 今天
     * role_name : 广告
     * required_tag : 外籍 欧美 约会 空乘
     */

    private int id;
    /**
     * budget is a long, unlike the int budget in NoticeBean, so values above 2147483647 still fit;
     * it reads 0 until set.
     */
    private long budget;
    private int section;
    private int job_id;
    private String title;
    /**
     * address is kept as text, as the sample's numeric-looking value shows; nothing in this class
     * parses it.
     */
    private String address;
    private String publish_time;
    private String poster_name;
    private String role_name;
    private String image;
    private String poster_avatar;
    /**
     * required_tag is a single String; the sample holds several space-separated words, and
     * splitting them into tags is left to callers.
     */
    private String required_tag;
    private List<String> working_days;

    public String getAddress() {
        return address;
    }

    public long getBudget() {
        return budget;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getPoster_avatar() {
        return poster_avatar;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getRequired_tag() {
        return required_tag;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; it is null until setWorking_days runs.
     */
    public List<String> getWorking_days() {
        return working_days;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBudget(long budget) {
        this.budget = budget;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setPoster_avatar(String poster_avatar) {
        this.poster_avatar = poster_avatar;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setRequired_tag(String required_tag) {
        this.required_tag = required_tag;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorking_days(List<String> working_days) {
        this.working_days = working_days;
    }
}
