/*
 * Holds one cooperation entry with a title, role name, address, work time, an im_target string, an
 * id, and a price with its price_type code, plus a nested PosterBean describing who posted it.
 * Every field is read and written through plain getters and setters with no checks. Both classes
 * are Serializable, so an entry and its poster are written in one piece, and renaming a field
 * changes that serialized form.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class CooperationBean implements Serializable {

    /**
     * Unlike the other fields, this one starts with a capital letter; its accessors are getPoster
     * and setPoster.
     */
    private PosterBean Poster;
    private String role_name;
    private String title;
    private String address;
    private String work_time;
    private String im_target;
    private int id;
    /**
     * Stored as a long, while setPrice accepts an int that Java widens, so setPrice(500) stores
     * 500L.
     */
    private long price;
    private int price_type;

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public String getIm_target() {
        return im_target;
    }

    public PosterBean getPoster() {
        return Poster;
    }

    public long getPrice() {
        return price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public String getRole_name() {
        return role_name;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIm_target(String im_target) {
        this.im_target = im_target;
    }

    public void setPoster(PosterBean poster) {
        Poster = poster;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    /**
     * Must stay Serializable, because Java serialization of a CooperationBean whose Poster is
     * non-null would otherwise throw NotSerializableException.
     */
    public static class PosterBean implements Serializable {

        private int posted_count;
        private String nick_name;
        private String avatar;
        private int vip_level;
        /**
         * The accessors keep these names as they stand: isVerifed and isIs_fav.
         */
        private boolean verifed;
        private boolean is_fav;
        /**
         * Kept as a String, unlike the outer class's int id.
         */
        private String id;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getPosted_count() {
            return posted_count;
        }

        public int getVip_level() {
            return vip_level;
        }

        public boolean isIs_fav() {
            return is_fav;
        }

        public boolean isVerifed() {
            return verifed;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_fav(boolean is_fav) {
            this.is_fav = is_fav;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPosted_count(int posted_count) {
            this.posted_count = posted_count;
        }

        public void setVerifed(boolean verifed) {
            this.verifed = verifed;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }
    }
}
