/*
 * Serializable profile model for one artist: name, avatar and cover strings, a string id, charge
 * settings, follower count, verification, VIP level, portrait-right agreement, birthday text and a
 * list of TagsBean tags. Every accessor simply reads or writes its field. The sample tags mix
 * tag_type values 1, 2 and 3 and both is_leaf states.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class ArtistBean implements Serializable {


    /**
     * charge_type : 1
     * charge_amount : 0
     * follower_count : 0
     * verified : true
     * vip_level : 42
     * portrait_right_agreed : true
     * tags : [{"id":1,"name":"演员","is_leaf":true,"tag_type":1},{"id":16,"name":"长期","is_leaf":false,"tag_type":3},{"id":41,"name":"凯尔特人","is_leaf":true,"tag_type":2},{"id":62,"name":"法甲","is_leaf":true,"tag_type":2}]
     */

    private String name;
    private String avatar;
    private String cover;
    /**
     * id is a String here, unlike the int id in the nested TagsBean.
     */
    private String id;
    /**
     * charge_type and charge_amount are separate ints. The sample pairs type 1 with amount 0.
     */
    private int charge_type;
    private int charge_amount;
    private int follower_count;
    private boolean verified;
    /**
     * An int with no range check. The sample value is 42.
     */
    private int vip_level;
    private boolean portrait_right_agreed;
    /**
     * Birthday is kept as raw text with no parsing or format check.
     */
    private String birthday;
    /**
     * Null until set. The sample holds four tags.
     */
    private List<TagsBean> tags;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public int getCharge_amount() {
        return charge_amount;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public boolean isVerified() {
        return verified;
    }

    public int getVip_level() {
        return vip_level;
    }

    public boolean isPortrait_right_agreed() {
        return portrait_right_agreed;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setCharge_amount(int charge_amount) {
        this.charge_amount = charge_amount;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setPortrait_right_agreed(boolean portrait_right_agreed) {
        this.portrait_right_agreed = portrait_right_agreed;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * Holds one element of the tags array in the sample: id, name, is_leaf and tag_type.
     */
    public static class TagsBean {
        /**
         * id : 1
         * name : 演员
         * is_leaf : true
         * tag_type : 1
         */

        private int id;
        private String name;
        /**
         * In the sample, is_leaf is true for the tags with tag_type 1 and 2 and false for the one
         * with tag_type 3.
         */
        private boolean is_leaf;
        private int tag_type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIs_leaf() {
            return is_leaf;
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

        public void setIs_leaf(boolean is_leaf) {
            this.is_leaf = is_leaf;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }
    }
}
