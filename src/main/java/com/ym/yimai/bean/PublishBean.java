/*
 * Gathers everything one role of a notice needs before the publish screens send it: title, role
 * type, head count, who may apply by gender, age and height, pay, working period, audition and
 * description, plus attached ids and uploaded images. The role type is kept twice, as the plain
 * tag_id and as the nested IdArrayList; Images entries hold what an upload returned. All fields
 * are plain values set through setters with no checks between them, so rules such as a minimum not
 * above its maximum are left to callers.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A role of a notice as the publish screens send it.
 */
public class PublishBean implements Serializable {

    private String title;
    /**
     * Bare tag number of the role type; the same tag can also sit in idArrayList.tagId, and
     * nothing here keeps the two equal.
     */
    private int tag_id;
    private IdArrayList idArrayList;
    private int number;
    private int gender;
    /**
     * Age and height come in min/max pairs stored as given; no setter checks that a minimum is not
     * above its maximum.
     */
    private int min_age;
    private int max_age;
    private int min_height;
    private int max_height;
    private int price_type;
    /**
     * Budget bounds and the two times are longs, so they hold values beyond the int range without
     * overflow.
     */
    private long min_budget;
    private long max_budget;
    private long start_time;
    private long end_time;
    /**
     * Because the field is named is_audition, its getter comes out as isIs_audition rather than
     * isAudition.
     */
    private boolean is_audition;
    private String audition_desc;
    private String introduction;
    /**
     * Attachment ids as set by the caller; setAttach_id stores the list reference itself, so later
     * changes to that list show here too.
     */
    private List<Integer> attach_id;
    private List<Images> images;

    public String getTitle() {
        return title;
    }

    public int getTag_id() {
        return tag_id;
    }

    public IdArrayList getIdArrayList() {
        return idArrayList;
    }

    public int getNumber() {
        return number;
    }

    public int getGender() {
        return gender;
    }

    public int getMin_age() {
        return min_age;
    }

    public int getMax_age() {
        return max_age;
    }

    public int getMin_height() {
        return min_height;
    }

    public int getMax_height() {
        return max_height;
    }

    public int getPrice_type() {
        return price_type;
    }

    public long getMax_budget() {
        return max_budget;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public boolean isIs_audition() {
        return is_audition;
    }

    public String getAudition_desc() {
        return audition_desc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setIdArrayList(IdArrayList idArrayList) {
        this.idArrayList = idArrayList;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMin_age(int min_age) {
        this.min_age = min_age;
    }

    public void setMax_age(int max_age) {
        this.max_age = max_age;
    }

    public void setMin_height(int min_height) {
        this.min_height = min_height;
    }

    public void setMax_height(int max_height) {
        this.max_height = max_height;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public void setMin_budget(long min_budget) {
        this.min_budget = min_budget;
    }

    public void setMax_budget(long max_budget) {
        this.max_budget = max_budget;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIs_audition(boolean is_audition) {
        this.is_audition = is_audition;
    }

    public void setAudition_desc(String audition_desc) {
        this.audition_desc = audition_desc;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setAttach_id(List<Integer> attach_id) {
        this.attach_id = attach_id;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    /**
     * The picked role type: its tag, name, gender, number and the picked tag ids.
     */
    public static class IdArrayList implements Serializable {

        private int tagId;
        private String name;
        private int gender;
        /**
         * Number is text here, while the outer class keeps its head count as an int, so moving a
         * value between them needs parsing or formatting.
         */
        private String number;
        /**
         * Ids of the tags picked for this role type; setId stores the passed list reference.
         */
        private List<Integer> id;

        public int getTagId() {
            return tagId;
        }

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }

        public String getNumber() {
            return number;
        }

        public List<Integer> getId() {
            return id;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setId(List<Integer> id) {
            this.id = id;
        }
    }

    /**
     * An uploaded image of the role.
     */
    public static class Images implements Serializable {

        /**
         * Id of the uploaded asset; url, path and bucket are kept side by side as received, and
         * asset_type is a raw int.
         */
        private int id;
        private String url;
        private String path;
        private String bucket;
        private int asset_type;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

        public String getBucket() {
            return bucket;
        }

        public int getAsset_type() {
            return asset_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setAsset_type(int asset_type) {
            this.asset_type = asset_type;
        }
    }
}
