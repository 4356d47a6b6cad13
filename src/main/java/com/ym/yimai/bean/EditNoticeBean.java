/*
 * Holds an editable notice made of its id, title, shelves and job_type codes, a location, and a
 * JobRoles list. The location is given both as province/city/district codes and as matching *_name
 * strings, plus an address. Each JobRolesBean describes one role with min/max ranges for age,
 * height and budget, time strings, tag and audition details, and its own list of ImagesBean. All
 * three levels are Serializable, so a whole notice with its roles and images is serialized
 * together, and no class validates or links its fields.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class EditNoticeBean implements Serializable {
    private int id;
    private String title;
    /**
     * These are integer codes, and nothing in this class checks or maps their values.
     */
    private int shelves;
    private int job_type;
    /**
     * Each location code has a matching *_name field, and the two are set separately, so setting
     * one does not update the other.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String province_name;
    private String city_name;
    private String district_name;
    /**
     * This field name is capitalised; its accessors are getJobRoles and setJobRoles.
     */
    private List<JobRolesBean> JobRoles;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null until setJobRoles runs.
     */
    public List<JobRolesBean> getJobRoles() {
        return JobRoles;
    }

    public int getJob_type() {
        return job_type;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getShelves() {
        return shelves;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobRoles(List<JobRolesBean> JobRoles) {
        this.JobRoles = JobRoles;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must be Serializable so that serializing the outer notice also serializes each role held in
     * JobRoles.
     */
    public static class JobRolesBean implements Serializable {

        /**
         * Typed as Object, so any value can be stored, but for Java serialization that value must
         * itself be Serializable or writing fails with NotSerializableException.
         */
        private Object attach_id;
        /**
         * start_time and end_time are kept as raw strings with no parsing and no check on their
         * order.
         */
        private String end_time;
        /**
         * min_age/max_age, min_height/max_height and min_budget/max_budget are separate ints, and
         * nothing here keeps min at or below max, so min_age 30 with max_age 20 is stored as
         * given.
         */
        private int min_age;
        private String start_time;
        private int price_type;
        private int gender;
        private int max_height;
        private int id;
        private int max_age;
        private String name;
        private int num;
        /**
         * tag_name and tag_id are stored independently, and nothing in this class links the two.
         */
        private String tag_name;
        private int min_budget;
        /**
         * job_id is separate from id, and setting one never changes the other.
         */
        private int job_id;
        private boolean is_audition;
        private int tag_id;
        /**
         * audition_desc and is_audition are stored separately, so a false is_audition does not
         * clear the text.
         */
        private String audition_desc;
        private String description;
        private int min_height;
        private int max_budget;
        /**
         * This list is null until setImages runs, and getImages returns this same list rather than
         * a copy.
         */
        private List<ImagesBean> images;

        public Object getAttach_id() {
            return attach_id;
        }

        public String getAudition_desc() {
            return audition_desc;
        }

        public String getDescription() {
            return description;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        /**
         * Hands out the stored reference, so edits through it change this role's images.
         */
        public List<ImagesBean> getImages() {
            return images;
        }

        public int getJob_id() {
            return job_id;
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

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getPrice_type() {
            return price_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public boolean isIs_audition() {
            return is_audition;
        }

        public void setAttach_id(Object attach_id) {
            this.attach_id = attach_id;
        }

        public void setAudition_desc(String audition_desc) {
            this.audition_desc = audition_desc;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public void setIs_audition(boolean is_audition) {
            this.is_audition = is_audition;
        }

        public void setJob_id(int job_id) {
            this.job_id = job_id;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        /**
         * Nested inside JobRolesBean and Serializable, so each role's images are serialized with
         * the role.
         */
        public static class ImagesBean implements Serializable{

            /**
             * asset_type is an int code, and url, path and bucket are separate strings, none of
             * which is derived from another here.
             */
            private int asset_type;
            private String path;
            private int id;
            private String bucket;
            private String url;

            public int getAsset_type() {
                return asset_type;
            }

            public String getBucket() {
                return bucket;
            }

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public String getUrl() {
                return url;
            }

            public void setAsset_type(int asset_type) {
                this.asset_type = asset_type;
            }

            public void setBucket(String bucket) {
                this.bucket = bucket;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
