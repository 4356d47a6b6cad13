/*
 * Holds a notice in editable form. The outer bean has the notice's ids, title, location codes and
 * address, plus a list of JobRole entries, and each JobRole may hold a list of Image entries. All
 * three classes are mutable and Serializable. Their accessors read or replace single fields
 * without validation, so callers fill the nested lists and keep start and end times and min and
 * max pairs consistent themselves. Unlike NoticeDetailBean, work time is split into start and end
 * strings, sex is an int, and images are objects rather than strings.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeEditBean implements Serializable {
    private int job_id;
    private String title;
    private int job_type;
    private String province_code;
    private String city_code;
    private String district_code;
    private String address;
    /**
     * addressDetail is a separate field from address; each setter touches only its own field.
     */
    private String addressDetail;
    /**
     * jobRoles is null until setJobRoles runs; getJobRoles returns that same list, so edits made
     * through it change this bean.
     */
    private List<JobRole> jobRoles;

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public List<JobRole> getJobRoles() {
        return jobRoles;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getJob_type() {
        return job_type;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setJobRoles(List<JobRole> jobRoles) {
        this.jobRoles = jobRoles;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested Serializable bean for one role. Its snake_case fields mirror JobRolesBean's,
     * while jobName, jobDemand, isServerData and isBlank are camel-case fields set only through
     * their own setters.
     */
    public static class JobRole implements Serializable {
        private int id;
        private String introduction;
        /**
         * sex is an int here but a String in NoticeDetailBean.JobRolesBean, so values are not
         * directly assignable between the two beans.
         */
        private int sex;
        private int min_age;
        private int max_age;
        private int min_height;
        private int max_height;
        private int numbers;
        /**
         * Budget bounds are ints that default to 0, and no check keeps the min at or below the
         * max.
         */
        private int min_budget;
        private int max_budget;
        private int price_type;
        /**
         * Work time is two Strings, start and end, stored independently with no ordering check;
         * NoticeDetailBean.JobRolesBean has a single work_time instead.
         */
        private String work_time_st;
        private String work_time_ed;
        private int tag_id;
        private String tag_name;
        private String jobName;
        private String jobDemand;
        /**
         * Under JavaBeans naming, isServerData and setServerData form a property named serverData,
         * and isBlank and setBlank form one named blank; both read false until set.
         */
        private boolean isServerData;
        /**
         * images holds Image objects; because Image is Serializable, a role with images can be
         * serialized along with the outer bean.
         */
        private List<Image> images;
        private String audition_desc;
        private boolean is_audition;
        private boolean isBlank;

        public String getAudition_desc() {
            return audition_desc;
        }

        public int getId() {
            return id;
        }

        public List<Image> getImages() {
            return images;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getJobDemand() {
            return jobDemand;
        }

        public String getJobName() {
            return jobName;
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

        public int getSex() {
            return sex;
        }

        public int getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getWork_time_ed() {
            return work_time_ed;
        }

        public String getWork_time_st() {
            return work_time_st;
        }

        public boolean isBlank() {
            return isBlank;
        }

        public boolean isIs_audition() {
            return is_audition;
        }

        public boolean isServerData() {
            return isServerData;
        }

        public void setAudition_desc(String audition_desc) {
            this.audition_desc = audition_desc;
        }

        public void setBlank(boolean blank) {
            isBlank = blank;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_audition(boolean is_audition) {
            this.is_audition = is_audition;
        }

        public void setJobDemand(String jobDemand) {
            this.jobDemand = jobDemand;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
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

        public void setServerData(boolean serverData) {
            isServerData = serverData;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setWork_time_ed(String work_time_ed) {
            this.work_time_ed = work_time_ed;
        }

        public void setWork_time_st(String work_time_st) {
            this.work_time_st = work_time_st;
        }

        /**
         * Static nested Serializable bean for one image of a role; its fields are read and
         * replaced directly with no checks.
         */
        public static class Image implements Serializable{
            private int id;
            private String url;
            private String path;
            private String bucket;
            /**
             * asset_type is an int code that this class does not interpret; it reads 0 until set.
             */
            private int asset_type;
            /**
             * isBlank is a separate flag from JobRole's isBlank, and each object keeps its own.
             */
            private boolean isBlank;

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

            public boolean isBlank() {
                return isBlank;
            }

            public void setAsset_type(int asset_type) {
                this.asset_type = asset_type;
            }

            public void setBlank(boolean blank) {
                isBlank = blank;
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
