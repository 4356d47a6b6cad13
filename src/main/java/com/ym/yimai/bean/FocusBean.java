/*
 * Serializable holder for a followed user, read through getters and filled through setters, with
 * the latest activity kept as a nested LastActivityBean object.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A user the current user follows, with the last thing they did.
 */
public class FocusBean implements Serializable {

    private String avatar;
    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private LastActivityBean last_activity;
    private int vip_level;
    /**
     * Its getter is isVerified, the boolean form, so the bean property is still named verified.
     */
    private boolean verified;
    private String name;
    /**
     * A String here, unlike the int id fields of Assets, GuessAskBean and NoticeManageBean.
     */
    private String id;

    public String getAvatar() {
        return avatar;
    }

    public LastActivityBean getLast_activity() {
        return last_activity;
    }

    public int getVip_level() {
        return vip_level;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLast_activity(LastActivityBean last_activity) {
        this.last_activity = last_activity;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The latest activity of a followed user.
     */
    public static class LastActivityBean implements Serializable {

        /**
         * The nested class is static, so it can be created without a FocusBean, and it is
         * Serializable itself, since the outer bean serializes its last_activity field along with
         * it.
         */
        private String content;
        private String description;
        /**
         * time is text and type an int; neither is parsed or checked here.
         */
        private String time;
        private int type;

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
