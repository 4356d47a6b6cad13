/*
 * Holds one user's profile as plain fields with get and set pairs, plus nested types for tags,
 * media, experiences and job figures. Every nested type implements Serializable, so the whole
 * graph can go through Java serialization as long as the list objects set into it are serializable
 * too. Nothing is computed or checked: each getter returns exactly what the matching setter
 * stored, lists are kept by reference, and unset fields stay null, 0 or false. The tag and media
 * classes share base classes, so code written for MainProfTags or Cover also takes their
 * subclasses.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile, as user/me and the homepage answers give it.
 */
public class UserBean implements Serializable {

    /**
     * The id is text, so two users are compared with equals, not ==.
     */
    private String user_id;
    /**
     * name and real_name are kept apart; neither falls back to the other when null.
     */
    private String name;
    private String real_name;
    /**
     * A single string; unlike Cover, it has no separate path or bucket fields.
     */
    private String avatar;
    /**
     * Kept as text, so leading zeros and a + sign survive.
     */
    private String phone;
    /**
     * An unset code reads as 0, so a real 0 and a missing value look the same; the same holds for
     * every int field here.
     */
    private int user_type;
    private int gender;
    /**
     * Kept as text; no date format is applied or checked.
     */
    private String birthday;
    private String country;
    private String city;
    /**
     * height, weight and the four size fields take any int as given, negatives included, with no
     * unit or range applied.
     */
    private int height;
    private int weight;
    private int bust_size;
    private int waist_size;
    private int hip_size;
    private int feet_size;
    /**
     * primary_lang and secondary_lang are strings kept beside the langs list; nothing keeps the
     * two forms in step.
     */
    private String primary_lang;
    private String secondary_lang;
    private List<Langs> langs;
    private String brief_intro;
    /**
     * Plain text with no format check.
     */
    private String referral_code;
    /**
     * charge_type and charge_amount are independent ints; no amount rule depends on the type here.
     */
    private int charge_type;
    private int charge_amount;
    private int vip_level;
    /**
     * The expiry time is text and vip_level is an int; nothing here compares them or marks a level
     * as expired.
     */
    private String vip_expire_time;
    /**
     * verified and following start false, so an unset bean shows neither.
     */
    private boolean verified;
    private boolean following;
    /**
     * Three tag lists with separate element types; all three element classes carry only the id and
     * name of MainProfTags.
     */
    private List<MainProfTags> mainProfTags;
    private List<ProfTag> profTags;
    private List<AppearanceTags> appearanceTags;
    /**
     * Video extends Photo and Photo extends Cover, so every item in these three lists has id, url,
     * path and bucket, and photos and videos also carry blank.
     */
    private List<Cover> covers;
    private List<Photo> photos;
    private List<Video> videos;
    /**
     * Each Experience holds its own list of Asset images, so the profile nests two list levels
     * here.
     */
    private List<Experience> experiences;
    /**
     * getJobRate and getJobStats return null until set, so a chained call such as
     * getJobRate().getCount() throws NullPointerException on an unset bean.
     */
    private JobRate jobRate;
    private JobStats jobStats;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getBust_size() {
        return bust_size;
    }

    public int getWaist_size() {
        return waist_size;
    }

    public int getHip_size() {
        return hip_size;
    }

    public int getFeet_size() {
        return feet_size;
    }

    public String getPrimary_lang() {
        return primary_lang;
    }

    public String getSecondary_lang() {
        return secondary_lang;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items changes this bean;
     * every list getter here behaves the same way.
     */
    public List<Langs> getLangs() {
        return langs;
    }

    public String getBrief_intro() {
        return brief_intro;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public int getCharge_amount() {
        return charge_amount;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getVip_expire_time() {
        return vip_expire_time;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isFollowing() {
        return following;
    }

    public List<MainProfTags> getMainProfTags() {
        return mainProfTags;
    }

    public List<ProfTag> getProfTags() {
        return profTags;
    }

    public List<AppearanceTags> getAppearanceTags() {
        return appearanceTags;
    }

    public List<Cover> getCovers() {
        return covers;
    }

    /**
     * Returns the photos list as stored, blank add tiles included; nothing here filters them out.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<Experience> getExperiences() {
        return experiences;
    }

    public JobRate getJobRate() {
        return jobRate;
    }

    public JobStats getJobStats() {
        return jobStats;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setBust_size(int bust_size) {
        this.bust_size = bust_size;
    }

    public void setWaist_size(int waist_size) {
        this.waist_size = waist_size;
    }

    public void setHip_size(int hip_size) {
        this.hip_size = hip_size;
    }

    public void setFeet_size(int feet_size) {
        this.feet_size = feet_size;
    }

    public void setPrimary_lang(String primary_lang) {
        this.primary_lang = primary_lang;
    }

    public void setSecondary_lang(String secondary_lang) {
        this.secondary_lang = secondary_lang;
    }

    /**
     * Keeps the caller's list by reference, so later edits by the caller show through; every list
     * setter here does the same.
     */
    public void setLangs(List<Langs> langs) {
        this.langs = langs;
    }

    public void setBrief_intro(String brief_intro) {
        this.brief_intro = brief_intro;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setCharge_amount(int charge_amount) {
        this.charge_amount = charge_amount;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setVip_expire_time(String vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setMainProfTags(List<MainProfTags> mainProfTags) {
        this.mainProfTags = mainProfTags;
    }

    public void setProfTags(List<ProfTag> profTags) {
        this.profTags = profTags;
    }

    public void setAppearanceTags(List<AppearanceTags> appearanceTags) {
        this.appearanceTags = appearanceTags;
    }

    public void setCovers(List<Cover> covers) {
        this.covers = covers;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setExperiences(List<Experience> experiences) {
        this.experiences = experiences;
    }

    public void setJobRate(JobRate jobRate) {
        this.jobRate = jobRate;
    }

    public void setJobStats(JobStats jobStats) {
        this.jobStats = jobStats;
    }

    /**
     * A main profession tag.
     */
    public static class MainProfTags implements Serializable {

        /**
         * These two fields are the only state of ProfTag, AppearanceTags and Langs, which add
         * nothing of their own.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A profession tag.
     */
    public static class ProfTag extends MainProfTags {
    }

    /**
     * An appearance tag.
     */
    public static class AppearanceTags extends MainProfTags {
    }

    /**
     * A language the user speaks.
     */
    public static class Langs extends MainProfTags {
    }

    /**
     * A cover image of the homepage.
     */
    public static class Cover implements Serializable {

        /**
         * url, path and bucket are each stored as given; none is derived from the others here.
         */
        private int id;
        private String url;
        private String path;
        private String bucket;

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
    }

    /**
     * A photo; a blank one is the tile that adds a photo.
     */
    public static class Photo extends Cover {

        /**
         * Starts false, so a Photo or Video counts as a real item unless setBlank(true) is called.
         */
        private boolean blank;

        public boolean isBlank() {
            return blank;
        }

        public void setBlank(boolean blank) {
            this.blank = blank;
        }
    }

    /**
     * A video; a blank one is the tile that adds a video.
     */
    public static class Video extends Photo {
    }

    /**
     * A performing experience with its images.
     */
    public static class Experience implements Serializable {

        private int id;
        private String title;
        private String description;
        /**
         * An int code with 0 as its unset value; this class does not define what each code means.
         */
        private int jobType;
        /**
         * Kept as text; no time format is applied.
         */
        private String createTime;
        private String sourceUrl;
        private List<Asset> assets;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getJobType() {
            return jobType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        /**
         * Returns the stored list, which stays null until setAssets is called.
         */
        public List<Asset> getAssets() {
            return assets;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setJobType(int jobType) {
            this.jobType = jobType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public void setAssets(List<Asset> assets) {
            this.assets = assets;
        }

        /**
         * An image of the experience.
         */
        public static class Asset implements Serializable {

            /**
             * Asset has url, path and bucket like Cover, but it is not a subclass of Cover and has
             * no id, so it cannot stand in where a Cover is expected; asset_type reads 0 when
             * unset.
             */
            private String url;
            private String path;
            private String bucket;
            private int asset_type;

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

    /**
     * The ratings the user got: how many and the average score.
     */
    public static class JobRate implements Serializable {

        /**
         * count is an int and avg_score is text, so averaging or sorting by score needs parsing
         * first; an unset rate has count 0 and a null score.
         */
        private int count;
        private String avg_score;

        public int getCount() {
            return count;
        }

        public String getAvg_score() {
            return avg_score;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setAvg_score(String avg_score) {
            this.avg_score = avg_score;
        }
    }

    /**
     * Counts of the user's notices by state.
     */
    public static class JobStats implements Serializable {

        /**
         * Four independent counts with no stored total; each starts at 0.
         */
        private int applied_job_count;
        private int posted_job_count;
        private int started_job_count;
        private int waiting_sign_job_count;

        public int getApplied_job_count() {
            return applied_job_count;
        }

        public int getPosted_job_count() {
            return posted_job_count;
        }

        public int getStarted_job_count() {
            return started_job_count;
        }

        public int getWaiting_sign_job_count() {
            return waiting_sign_job_count;
        }

        public void setApplied_job_count(int applied_job_count) {
            this.applied_job_count = applied_job_count;
        }

        public void setPosted_job_count(int posted_job_count) {
            this.posted_job_count = posted_job_count;
        }

        public void setStarted_job_count(int started_job_count) {
            this.started_job_count = started_job_count;
        }

        public void setWaiting_sign_job_count(int waiting_sign_job_count) {
            this.waiting_sign_job_count = waiting_sign_job_count;
        }
    }
}
