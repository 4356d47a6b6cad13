/*
 * Collects the values of a new posting as a mutable Serializable bean: title, location parts,
 * images, working days, budget, age and height ranges, and flags. Getters and setters read and
 * write the fields directly. Nothing ties the fields together, since each setter stores its
 * argument as given. Unset numbers stay 0 and unset strings and lists stay null. Serializing a
 * populated instance also requires the list implementations and the AddImageBean elements to be
 * serializable.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class NewPublishBean implements Serializable {
    private String title;
    private int tag_id;
    private int number;
    /**
     * Location is split into province, city and district strings plus a free address; each has its
     * own setter, and none updates the others.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private List<AddImageBean> images;
    private List<String> days;
    /**
     * Budget bounds are long values stored independently, so a max below the min, for example 300
     * against 500, is kept exactly as set.
     */
    private long min_budget;
    private long max_budget;
    private String introduction;
    /**
     * attach_id holds boxed Integer values, so its entries may be null, unlike the int fields
     * around it.
     */
    private List<Integer> attach_id;
    private int price_type;
    /**
     * Under JavaBeans naming, isIs_audition and setIs_audition describe a boolean property named
     * is_audition; it reads false until set.
     */
    private boolean is_audition;
    private int gender;
    /**
     * Age and height bounds are ints that default to 0, so an untouched range reads as 0 to 0, and
     * no check keeps the min at or below the max.
     */
    private int min_age;
    private int max_age;
    private int min_height;
    private int max_height;

    public String getAddress() {
        return address;
    }

    public List<Integer> getAttach_id() {
        return attach_id;
    }

    public String getCity() {
        return city;
    }

    public List<String> getDays() {
        return days;
    }

    public String getDistrict() {
        return district;
    }

    public int getGender() {
        return gender;
    }

    public List<AddImageBean> getImages() {
        return images;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMax_age() {
        return max_age;
    }

    public long getMax_budget() {
        return max_budget;
    }

    public int getMax_height() {
        return max_height;
    }

    public int getMin_age() {
        return min_age;
    }

    public long getMin_budget() {
        return min_budget;
    }

    public int getMin_height() {
        return min_height;
    }

    public int getNumber() {
        return number;
    }

    public int getPrice_type() {
        return price_type;
    }

    public String getProvince() {
        return province;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_audition() {
        return is_audition;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list are visible
     * through getAttach_id.
     */
    public void setAttach_id(List<Integer> attach_id) {
        this.attach_id = attach_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImages(List<AddImageBean> images) {
        this.images = images;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_audition(boolean is_audition) {
        this.is_audition = is_audition;
    }

    public void setMax_age(int max_age) {
        this.max_age = max_age;
    }

    public void setMax_budget(long max_budget) {
        this.max_budget = max_budget;
    }

    public void setMax_height(int max_height) {
        this.max_height = max_height;
    }

    public void setMin_age(int min_age) {
        this.min_age = min_age;
    }

    public void setMin_budget(long min_budget) {
        this.min_budget = min_budget;
    }

    public void setMin_height(int min_height) {
        this.min_height = min_height;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
