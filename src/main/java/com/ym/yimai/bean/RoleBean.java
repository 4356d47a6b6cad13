/*
 * Holds one role of a notice with a list of applicants for it and an expand flag for that list.
 * Each ModelsBean applicant carries an application id, a user id, a name, an image and a video
 * with an is_video flag, a price, a fans count and a checked flag.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A role of a notice with the artists who applied for it.
 */
public class RoleBean implements Serializable {

    private String name;
    /**
     * Starts false until setExpand changes it.
     */
    private boolean expand;
    private List<ModelsBean> models;

    public String getName() {
        return name;
    }

    public boolean isExpand() {
        return expand;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    /**
     * An artist who applied for the role.
     */
    public static class ModelsBean implements Serializable {

        /**
         * appl_id is an int while user_id is a String, so the two ids are not interchangeable.
         */
        private int appl_id;
        private String user_id;
        private String name;
        private String image;
        private String video;
        private boolean is_video;
        /**
         * Price is a long, holding amounts beyond the int range without overflow.
         */
        private long price;
        private int fans_count;
        /**
         * Starts false; because of the is_ prefix its getter reads isIs_checked, just as is_video
         * gives isIs_video.
         */
        private boolean is_checked;

        public int getAppl_id() {
            return appl_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public boolean isIs_video() {
            return is_video;
        }

        public long getPrice() {
            return price;
        }

        public int getFans_count() {
            return fans_count;
        }

        public boolean isIs_checked() {
            return is_checked;
        }

        public void setAppl_id(int appl_id) {
            this.appl_id = appl_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setIs_video(boolean is_video) {
            this.is_video = is_video;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }
    }
}
