/*
 * Holds a detailed notice as a Serializable tree. The outer bean carries the notice fields, one
 * PoseterBean for the poster and a list of JobRolesBean entries, one per role. Every accessor
 * reads or writes one field directly, so callers build or read the tree by setting the nested
 * beans and lists themselves. Nothing here keeps counts such as apply_num in step with job_roles.
 * Both nested classes are static and Serializable, so they can be created without an outer
 * instance and can pass through Java serialization with it.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeDetailBean implements Serializable {

    private int job_id;
    private String title;
    private String work_time;
    private String address;

    /**
     * poseter is null until setPoseter is called, so code that reads the poster's fields must
     * handle its absence.
     */
    private PoseterBean poseter;
    private int job_type;
    private int appler_role_num; //申请的岗位数
    private int apply_num;//申请的总人数
    private int release_days;
    private String publish_time;
    /**
     * Location is held twice: as separate province, city, district and address codes, and as the
     * display address. Their setters update each field independently, so the two forms can
     * disagree.
     */
    private String province_code;
    private String city_code;
    private String district_code;
    private String address_code;
    /**
     * is_self is a notice-level flag; JobRolesBean has its own is_self, and setting one never
     * changes the other.
     */
    private boolean is_self;

    public String getAddress() {
        return address;
    }

    public String getAddress_code() {
        return address_code;
    }

    public int getAppler_role_num() {
        return appler_role_num;
    }

    public int getApply_num() {
        return apply_num;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public int getJob_id() {
        return job_id;
    }

    /**
     * Returns the stored role list itself, so adding to it changes this bean; it is null until
     * setJob_roles runs.
     */
    public List<JobRolesBean> getJob_roles() {
        return job_roles;
    }

    public int getJob_type() {
        return job_type;
    }

    public PoseterBean getPoseter() {
        return poseter;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public int getRelease_days() {
        return release_days;
    }

    public String getTitle() {
        return title;
    }

    public String getWork_time() {
        return work_time;
    }

    /**
     * Under JavaBeans naming, this getter and setIs_fav describe a boolean property named is_fav,
     * which reads false until set.
     */
    public boolean isIs_fav() {
        return is_fav;
    }

    public boolean isIs_self() {
        return is_self;
    }

    /**
     * These two fields are declared after the getters that use them; field order has no effect on
     * access. They default to false and null.
     */
    private boolean is_fav;
    private List<JobRolesBean> job_roles;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }

    public void setAppler_role_num(int appler_role_num) {
        this.appler_role_num = appler_role_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setIs_fav(boolean is_fav) {
        this.is_fav = is_fav;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setJob_roles(List<JobRolesBean> job_roles) {
        this.job_roles = job_roles;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    public void setPoseter(PoseterBean poseter) {
        this.poseter = poseter;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setRelease_days(int release_days) {
        this.release_days = release_days;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    /**
     * Static nested bean for the poster. It is Serializable so that serializing the outer bean
     * with a non-null poseter does not throw NotSerializableException.
     */
    public static class PoseterBean implements Serializable{
        private String avatar;
        /**
         * id is a String here, while the outer job_id and the role ids are ints.
         */
        private String id;
        private String nick_name;
        private boolean verifed;
        private int vip_level;
        private int posted_count;
        /**
         * is_fav here is the poster's own flag, separate from the outer bean's is_fav; each keeps
         * its own value.
         */
        private boolean is_fav;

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

    /**
     * Static nested bean for one role of the notice. Being Serializable lets the elements of
     * job_roles serialize together with the outer bean.
     */
    public static class JobRolesBean implements Serializable{
        private int tag_id;
        private String tag_name;
        private int min_age;
        private int max_age;
        private int min_height;
        private int max_height;
        private int numbers;
        /**
         * Budget bounds are ints here, whereas NewPublishBean keeps them as long, and nothing
         * keeps the min at or below the max.
         */
        private int min_budget;
        private int max_budget;
        private int price_type;
        private String work_time;
        private int id;
        private String audition_desc;
        private String introduction;
        /**
         * sex is a String here, while NoticeEditBean.JobRole holds it as an int, so values cannot
         * be assigned directly between the two.
         */
        private String sex;
        private List<String> images;
        private boolean is_applied;
        private boolean is_selected;
        /**
         * isExpand is camel-case, unlike the snake_case fields. Its accessors isExpand and
         * setExpand map to a bean property named expand, not isExpand.
         */
        private boolean isExpand;
        private boolean is_self;
        /**
         * status is an int whose values this class does not interpret; it reads 0 until set.
         */
        private int status;

        public String getAudition_desc() {
            return audition_desc;
        }

        /**
         * Returns avatar, which is declared further down along with title, is_cancel and
         * is_conform_label; declaration order does not matter.
         */
        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the stored image list, not a copy; it is null until setImages runs.
         */
        public List<String> getImages() {
            return images;
        }

        public String getIntroduction() {
            return introduction;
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

        public String getSex() {
            return sex;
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

        public String getWork_time() {
            return work_time;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public boolean isIs_applied() {
            return is_applied;
        }

        public boolean isIs_cancel() {
            return is_cancel;
        }

        public boolean isIs_conform_label() {
            return is_conform_label;
        }

        public boolean isIs_selected() {
            return is_selected;
        }

        public boolean isIs_self() {
            return is_self;
        }

        private String avatar;
        private String title;
        private boolean is_cancel;
        private boolean is_conform_label;

        public void setAudition_desc(String audition_desc) {
            this.audition_desc = audition_desc;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_applied(boolean is_applied) {
            this.is_applied = is_applied;
        }

        public void setIs_cancel(boolean is_cancel) {
            this.is_cancel = is_cancel;
        }

        public void setIs_conform_label(boolean is_conform_label) {
            this.is_conform_label = is_conform_label;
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

        public void setSex(String sex) {
            this.sex = sex;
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

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }
    }

}
