/*
 * Holds one entry of a notice list as a mutable Serializable bean. The fields follow the sample
 * record's keys, and each accessor reads or replaces a single field with no checks or conversions.
 * Fields absent from the sample, namely work_time, poster_name, poster_header and images, follow
 * the same pattern and are null until set.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeBean implements Serializable {

    /**
     * job_id : 2
     * title : xxx广告镜头诚聘模特
     * budget : 30000
     * address : 北京/朝阳区/xx路
     * release_days : 2
     * poster_tag : 职业达人
     * role_name : 广告模特
     * id : 2
     * section : 1
     */
    private int job_id;
    private String title;
    private String work_time;
    /**
     * budget is an int here, unlike the long budget in NewNoticeEntity, so it is limited to
     * 2147483647.
     */
    private int budget;
    /**
     * address is one String; the sample shows a slash-separated path, and splitting it is left to
     * callers.
     */
    private String address;
    private int release_days;
    private String poster_name;
    private String poster_header;
    private String poster_tag;
    private String role_name;
    private int id;
    private int section;
    /**
     * images are plain strings here, while NoticeEditBean uses Image objects. getImages returns
     * this list itself, not a copy.
     */
    private List<String> images;

    public String getAddress() {
        return address;
    }

    public int getBudget() {
        return budget;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getPoster_header() {
        return poster_header;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public String getPoster_tag() {
        return poster_tag;
    }

    public int getRelease_days() {
        return release_days;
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

    public String getWork_time() {
        return work_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setPoster_header(String poster_header) {
        this.poster_header = poster_header;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public void setPoster_tag(String poster_tag) {
        this.poster_tag = poster_tag;
    }

    public void setRelease_days(int release_days) {
        this.release_days = release_days;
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

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
