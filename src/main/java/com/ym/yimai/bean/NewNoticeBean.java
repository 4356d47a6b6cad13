/*
 * Serializable model of a notice that matches the sample keys in the class comment: location
 * strings, a title, a job_type code and a list of SubJobsBean roles. Each SubJobsBean holds a
 * role's time window, budgets, count, tag, text, audition settings, age and height ranges, images
 * and an IdArrayListBean. It also has local isBlank and isServerData flags that have no key in the
 * sample. ImagesBean and IdArrayListBean nest inside it. All members are plain accessors, so no
 * field is checked or linked to another.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class NewNoticeBean implements Serializable {

    /**
     * address : 4354356457465
     * city : 北京市
     * district : 朝阳区
     * province : 北京
     * sub_jobs : [{"end_time":1560833100,"gender":1,"id":1,"max_budget":12,"min_budget":23,"number":2,"price_type":1,"start_time":1560823100,"tag_id":3}]
     * title : 343563476
     */

    private String address;
    /**
     * province, city and district are independent strings next to the free-form address; nothing
     * combines them into one value.
     */
    private String city;
    private String district;
    private String province;
    private String title;
    /**
     * sub_jobs is stored and returned by reference and is null until set.
     */
    private List<SubJobsBean> sub_jobs;
    /**
     * job_type is not among the sample keys above; it is an int that stays 0 unless setJob_type is
     * called.
     */
    private int job_type;

    public int getJob_type() {
        return job_type;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getTitle() {
        return title;
    }

    public List<SubJobsBean> getSub_jobs() {
        return sub_jobs;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub_jobs(List<SubJobsBean> sub_jobs) {
        this.sub_jobs = sub_jobs;
    }

    /**
     * SubJobsBean is static and Serializable, so each entry can be created on its own and
     * serialized inside sub_jobs.
     */
    public static class SubJobsBean implements Serializable {
        /**
         * end_time : 1560833100
         * gender : 1
         * id : 1
         * max_budget : 12
         * min_budget : 23
         * number : 2
         * price_type : 1
         * start_time : 1560823100
         * tag_id : 3
         */
        private String audition_desc;

        /**
         * end_time and start_time are the only long fields; nothing here checks that start_time
         * comes before end_time.
         */
        private long end_time;
        /**
         * gender is an int code here and again in IdArrayListBean, and the two are separate
         * fields.
         */
        private int gender;
        private int id;
        /**
         * min_budget and max_budget are stored as given, with no min <= max check, and each reads
         * 0 until set.
         */
        private int max_budget;
        private int min_budget;
        /**
         * number is a plain int with no bound.
         */
        private int number;
        private int price_type;
        private long start_time;
        private int tag_id;
        /**
         * title and introduction belong to this sub job and are separate from the outer notice's
         * title.
         */
        private String title;
        private String introduction;

        //是否允许试镜
        private boolean is_audition;


        /**
         * The age and height pairs are not in the sample keys; they read 0 until their setters
         * run, and no setter checks their order.
         */
        private int min_age;
        private int max_age;

        private int max_height;
        private int min_height;

        //空白项
        private boolean isBlank;
        /**
         * Each ImagesBean entry carries its own isBlank flag, separate from the one on this sub
         * job.
         */
        private List<ImagesBean> images;
        //是否是服务器上的数据
        private boolean isServerData;
        /**
         * tagName and idArrayList sit next to tag_id but are not derived from it; tag_id is the
         * only tag field in the sample.
         */
        private String tagName;
        /**
         * idArrayList is a single IdArrayListBean, null until set, whose tagId is a list of
         * Integers rather than one int.
         */
        private IdArrayListBean idArrayList;

        public IdArrayListBean getIdArrayList() {
            return idArrayList;
        }

        public void setIdArrayList(IdArrayListBean idArrayList) {
            this.idArrayList = idArrayList;
        }

        public int getMin_age() {
            return min_age;
        }

        public void setMin_age(int min_age) {
            this.min_age = min_age;
        }

        public int getMax_age() {
            return max_age;
        }

        public void setMax_age(int max_age) {
            this.max_age = max_age;
        }

        public int getMax_height() {
            return max_height;
        }

        public void setMax_height(int max_height) {
            this.max_height = max_height;
        }

        public int getMin_height() {
            return min_height;
        }

        public void setMin_height(int min_height) {
            this.min_height = min_height;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public boolean isServerData() {
            return isServerData;
        }

        public void setServerData(boolean serverData) {
            isServerData = serverData;
        }

        /**
         * isBlank and isServerData follow the isX/setX Boolean pattern, so their accessors are
         * isBlank/setBlank and isServerData/setServerData, not names built from the full field
         * name.
         */
        public boolean isBlank() {
            return isBlank;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setBlank(boolean blank) {
            isBlank = blank;
        }


        public long getEnd_time() {
            return end_time;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public int getMax_budget() {
            return max_budget;
        }

        public int getMin_budget() {
            return min_budget;
        }

        public int getNumber() {
            return number;
        }

        public int getPrice_type() {
            return price_type;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMax_budget(int max_budget) {
            this.max_budget = max_budget;
        }

        public void setMin_budget(int min_budget) {
            this.min_budget = min_budget;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getAudition_desc() {
            return audition_desc;
        }

        public void setAudition_desc(String audition_desc) {
            this.audition_desc = audition_desc;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        /**
         * This accessor keeps the full field name after the is prefix, giving isIs_audition,
         * unlike isBlank.
         */
        public boolean isIs_audition() {
            return is_audition;
        }

        public void setIs_audition(boolean is_audition) {
            this.is_audition = is_audition;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * ImagesBean records one stored asset: an asset_type code, bucket, id, path and url, plus
         * an isBlank flag that none of the other fields set. It is static and Serializable so it
         * can be used inside the images list.
         */
        public static class ImagesBean implements Serializable {

            private int asset_type;
            private String bucket;
            private int id;
            private String path;
            private String url;

            //空白项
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

            public void setAsset_type(int asset_type) {
                this.asset_type = asset_type;
            }

            public boolean isBlank() {
                return isBlank;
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

        /**
         * IdArrayListBean groups a gender code, a name and a tagId list, which the sample shows as
         * the one-element list [8]. It is static and Serializable so a SubJobsBean can carry it.
         */
        public static class IdArrayListBean implements Serializable{
            /**
             * gender : 1
             * name : 模特
             * tagId : [8]
             */

            private int gender;
            private String name;
            private List<Integer> tagId;
            public int getGender() {
                return gender;
            }

            public String getName() {
                return name;
            }

            public List<Integer> getTagId() {
                return tagId;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTagId(List<Integer> tagId) {
                this.tagId = tagId;
            }
        }
    }
}
