/*
 * Serializable model of a notice's detail view. The outer class carries the notice's address,
 * counts, flags, ids, job_type, publish time and title, a PoseterBean describing who posted it,
 * and a list of JobRolesBean roles. Each role nests its own AppliersBean list of applicant avatars
 * and user ids. Every member is a plain getter or setter, so the object graph is filled field by
 * field and read back as is. No method checks ranges, combines flags or copies the lists.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class NNoticeDetailBean implements Serializable {

    private String address;
    /**
     * appler_role_num and apply_num are two independent counters; neither is computed from
     * job_roles or from any appliers list here.
     */
    private int appler_role_num;
    private int apply_num;
    /**
     * is_fav also exists on PoseterBean; the two are separate fields, and setting one leaves the
     * other unchanged.
     */
    private boolean is_fav;
    /**
     * Each JobRolesBean has its own is_self as well, with no link to this one.
     */
    private boolean is_self;
    private int job_id;
    private int job_type;
    /**
     * poseter stays null until setPoseter is called, so reading its fields needs a null check
     * first.
     */
    private PoseterBean poseter;
    /**
     * publish_time is kept as a String here and again on PoseterBean; neither class parses or
     * formats it.
     */
    private String publish_time;
    private String title;
    /**
     * The getter hands back the same list reference that was set, or null.
     */
    private List<JobRolesBean> job_roles;

    /**
     * job_type is an int code carried as is; the class gives its values no names.
     */
    public int getJob_type() {
        return job_type;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    /**
     * Boolean accessors follow the is + field-name pattern, which yields isIs_fav and isIs_self.
     */
    public boolean isIs_fav() {
        return is_fav;
    }

    public PoseterBean getPoseter() {
        return poseter;
    }

    public void setPoseter(PoseterBean poseter) {
        this.poseter = poseter;
    }

    public void setIs_fav(boolean is_fav) {
        this.is_fav = is_fav;
    }

    public String getAddress() {
        return address;
    }

    public int getAppler_role_num() {
        return appler_role_num;
    }

    public int getApply_num() {
        return apply_num;
    }


    public boolean isIs_self() {
        return is_self;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getTitle() {
        return title;
    }

    public List<JobRolesBean> getJob_roles() {
        return job_roles;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppler_role_num(int appler_role_num) {
        this.appler_role_num = appler_role_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }


    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJob_roles(List<JobRolesBean> job_roles) {
        this.job_roles = job_roles;
    }


    /**
     * JobRolesBean describes one role within the notice: budget, age and height ranges, a head
     * count, a tag, text fields, images, work times and a set of boolean flags about the role and
     * its applications.
     */
    public static class JobRolesBean implements Serializable {

        /**
         * Each setter writes only its own field, so appl_id, artist_status and the is_* flags can
         * be set in any combination without one updating another.
         */
        private int appl_id;
        private int artist_status;
        private String avatar;
        private int id;
        private String introduction;
        private boolean is_applied;
        private boolean is_audition;
        private boolean is_cancel;
        private boolean is_checked;
        private boolean is_conform_label;
        private boolean is_invited;
        private boolean is_refund;
        private boolean is_refund_invited;
        private boolean is_selected;
        private boolean is_self;
        /**
         * Age, height and budget are kept as separate min/max pairs; nothing enforces min <= max,
         * and a bound that was never set reads 0.
         */
        private int max_age;
        private int max_budget;
        private int max_height;
        private int min_age;
        private int min_budget;
        private int min_height;
        private int numbers;
        /**
         * price_type is an int code; this class attaches no meaning to its values.
         */
        private int price_type;
        /**
         * sex is held as a String, not as an int code.
         */
        private String sex;
        private int status;
        /**
         * tag_id and tag_name are set independently, so the name is never looked up from the id
         * here.
         */
        private int tag_id;
        private String tag_name;
        private String title;
        private String work_address;
        /**
         * appliers, images and work_time are stored by reference and null until set; images and
         * work_time hold plain strings.
         */
        private List<AppliersBean> appliers;
        private List<String> images;
        private List<String> work_time;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getAppl_id() {
            return appl_id;
        }

        public int getArtist_status() {
            return artist_status;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public boolean isIs_applied() {
            return is_applied;
        }

        public boolean isIs_audition() {
            return is_audition;
        }

        public boolean isIs_cancel() {
            return is_cancel;
        }

        public boolean isIs_checked() {
            return is_checked;
        }

        public boolean isIs_conform_label() {
            return is_conform_label;
        }

        public boolean isIs_invited() {
            return is_invited;
        }

        public boolean isIs_refund() {
            return is_refund;
        }

        public boolean isIs_refund_invited() {
            return is_refund_invited;
        }

        public boolean isIs_selected() {
            return is_selected;
        }

        public boolean isIs_self() {
            return is_self;
        }

        public int getMax_age() {
            return max_age;
        }

        public int getMax_budget() {
            return max_budget;
        }

        public int getMax_height() {
            return max_height;
        }

        public int getMin_age() {
            return min_age;
        }

        public int getMin_budget() {
            return min_budget;
        }

        public int getMin_height() {
            return min_height;
        }

        public int getNumbers() {
            return numbers;
        }

        public int getPrice_type() {
            return price_type;
        }

        public int getStatus() {
            return status;
        }

        public int getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getTitle() {
            return title;
        }

        public String getWork_address() {
            return work_address;
        }

        public List<AppliersBean> getAppliers() {
            return appliers;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getWork_time() {
            return work_time;
        }

        public void setAppl_id(int appl_id) {
            this.appl_id = appl_id;
        }

        public void setArtist_status(int artist_status) {
            this.artist_status = artist_status;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_applied(boolean is_applied) {
            this.is_applied = is_applied;
        }

        public void setIs_audition(boolean is_audition) {
            this.is_audition = is_audition;
        }

        public void setIs_cancel(boolean is_cancel) {
            this.is_cancel = is_cancel;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }

        public void setIs_conform_label(boolean is_conform_label) {
            this.is_conform_label = is_conform_label;
        }

        public void setIs_invited(boolean is_invited) {
            this.is_invited = is_invited;
        }

        public void setIs_refund(boolean is_refund) {
            this.is_refund = is_refund;
        }

        public void setIs_refund_invited(boolean is_refund_invited) {
            this.is_refund_invited = is_refund_invited;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }

        public void setIs_self(boolean is_self) {
            this.is_self = is_self;
        }

        public void setMax_age(int max_age) {
            this.max_age = max_age;
        }

        public void setMax_budget(int max_budget) {
            this.max_budget = max_budget;
        }

        public void setMax_height(int max_height) {
            this.max_height = max_height;
        }

        public void setMin_age(int min_age) {
            this.min_age = min_age;
        }

        public void setMin_budget(int min_budget) {
            this.min_budget = min_budget;
        }

        public void setMin_height(int min_height) {
            this.min_height = min_height;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
        }

        public void setAppliers(List<AppliersBean> appliers) {
            this.appliers = appliers;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setWork_time(List<String> work_time) {
            this.work_time = work_time;
        }

        /**
         * AppliersBean keeps only an avatar and a user_id for each applicant. It is static and
         * Serializable so it can live inside the serialized appliers list.
         */
        public static class AppliersBean implements Serializable {

            private String avatar;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }

    /**
     * PoseterBean holds the poster's avatar, nickname, posted count, publish time, verified flag,
     * vip level and a String id. It is static, so it can be created without an outer
     * NNoticeDetailBean.
     */
    public static class PoseterBean {

        private String avatar;
        private boolean is_fav;
        private String nick_name;
        /**
         * posted_count and vip_level are plain ints with no range enforced; they read 0 until
         * assigned.
         */
        private int posted_count;
        private String publish_time;
        /**
         * The accessors keep this field's spelling, isVerifed and setVerifed, so any code that
         * binds by name must use it.
         */
        private boolean verifed;
        private int vip_level;
        /**
         * The poster id is a String, unlike the int job_id on the outer class.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIs_fav() {
            return is_fav;
        }

        public void setIs_fav(boolean is_fav) {
            this.is_fav = is_fav;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getPosted_count() {
            return posted_count;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public int getVip_level() {
            return vip_level;
        }

        public boolean isVerifed() {
            return verifed;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPosted_count(int posted_count) {
            this.posted_count = posted_count;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setVerifed(boolean verifed) {
            this.verifed = verifed;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }


    }

}
