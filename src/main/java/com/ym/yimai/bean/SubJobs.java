/*
 * Carries one sub-job's details: text fields, start and end times as longs, min and max pairs for
 * age, height and budget, gender, number, price type, tag id, an audition flag with its
 * description, and a list of Images. Each image has an asset type, bucket, id, path and url.
 * Values are only stored and returned. Nothing checks that a minimum is not above its maximum, or
 * that start_time comes before end_time. The nested Images class is static and Serializable, so it
 * does not block serialization of the outer object.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class SubJobs implements Serializable {

    private String audition_desc;
    /**
     * A long, like start_time, so values beyond the int range fit. This class does not fix the
     * time unit.
     */
    private long end_time;
    /**
     * A plain int code; no constants in this class define its values.
     */
    private int gender;
    private int id;
    /**
     * Null until setImages runs; the list is kept as passed.
     */
    private List<Images> images;
    private String introduction;
    /**
     * Read through isIs_audition. audition_desc is stored independently of this flag.
     */
    private boolean is_audition;
    /**
     * The min/max pairs for age, height and budget are separate ints, and no ordering is enforced
     * between them.
     */
    private int max_age;
    private int max_budget;
    private int max_height;
    private int min_age;
    private int min_budget;
    private int min_height;
    private int number;
    private int price_type;
    private long start_time;
    private int tag_id;
    private String title;

    public String getAudition_desc() {
        return audition_desc;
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

    public List<Images> getImages() {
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

    public String getTitle() {
        return title;
    }

    public boolean isIs_audition() {
        return is_audition;
    }

    public void setAudition_desc(String audition_desc) {
        this.audition_desc = audition_desc;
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

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_audition(boolean is_audition) {
        this.is_audition = is_audition;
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

    public void setNumber(int number) {
        this.number = number;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One entry in images. Every field defaults to 0 or null until it is set.
     */
    public static class Images implements Serializable {

        private int asset_type;
        /**
         * bucket, path and url are separate strings; nothing here derives url from bucket and
         * path.
         */
        private String bucket;
        private int id;
        private String path;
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
