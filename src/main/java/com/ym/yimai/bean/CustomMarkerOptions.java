/*
 * Holds one profile record with name, avatar, cover, brief_intro, birthday, follower and vip
 * counters, a lat/lon position, a distance, charge settings and a list of TagsBean tags. All
 * fields are plain values set through setters without validation. The nested TagsBean is
 * Serializable so the tag list can be serialized along with its owner.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class CustomMarkerOptions implements Serializable {

    private boolean verified;
    private String brief_intro;
    /**
     * lon and lat are doubles stored exactly as given, and nothing checks their range.
     */
    private double lon;
    /**
     * charge_amount and charge_type are separate ints, and setting one never changes the other.
     */
    private int charge_amount;
    private int follower_count;
    private String name;
    private String cover;
    private List<TagsBean> tags;
    private int vip_level;
    private int distance;
    private int charge_type;
    /**
     * Kept as a String with no date parsing in this class.
     */
    private String birthday;
    private String id;
    private double lat;
    private String avatar;

    public boolean isVerified() {
        return verified;
    }

    public String getBrief_intro() {
        return brief_intro;
    }

    public double getLon() {
        return lon;
    }

    public int getCharge_amount() {
        return charge_amount;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object; it is null until setTags is called.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    public int getVip_level() {
        return vip_level;
    }

    public int getDistance() {
        return distance;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setBrief_intro(String brief_intro) {
        this.brief_intro = brief_intro;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setCharge_amount(int charge_amount) {
        this.charge_amount = charge_amount;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list are
     * seen here.
     */
    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Must be Serializable because Java serialization of a CustomMarkerOptions also writes each
     * element of its tags list.
     */
    public static class TagsBean implements Serializable {

        private int tag_type;
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTag_type() {
            return tag_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }
    }
}
