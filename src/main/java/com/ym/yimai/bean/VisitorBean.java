/*
 * Carries one visitor's profile as plain fields: an id and text such as name, avatar, cover and
 * birthday, several int counters and codes, a verified flag and a list of nested tags. Values are
 * only stored and returned, and nothing is parsed, checked or copied, so getTags hands back the
 * same list the setter received.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class VisitorBean implements Serializable {

    private String id;
    private String cover;
    private String avatar;
    private String name;
    /**
     * The int fields default to 0 and the boolean to false until set, so a 0 here cannot be told
     * apart from a value that was never assigned.
     */
    private int vip_level;
    private boolean verified;
    private int charge_type;
    private int charge_amount;
    private int follower_count;
    private String brief_intro;
    /**
     * Birthday is kept as text; no date parsing happens in this class.
     */
    private String birthday;
    private List<TagsBean> tags;

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBrief_intro() {
        return brief_intro;
    }

    public int getCharge_amount() {
        return charge_amount;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public String getCover() {
        return cover;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getVip_level() {
        return vip_level;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBrief_intro(String brief_intro) {
        this.brief_intro = brief_intro;
    }

    public void setCharge_amount(int charge_amount) {
        this.charge_amount = charge_amount;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * TagsBean is Serializable so a VisitorBean holding tags can go through Java serialization,
     * provided the List implementation assigned to tags is serializable too.
     */
    public static class TagsBean implements Serializable {

        private int id;
        private String name;
        /**
         * tag_type is an int code stored as given; this class attaches no meaning to its values.
         */
        private int tag_type;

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
