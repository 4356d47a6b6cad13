/*
 * Carries one artist search result: profile, charge and ranking values, plus a list of tags. The
 * tags form a fixed four-level tree of nested static classes. TagsBean holds ChildrenBeanXX
 * children, which hold ChildrenBeanX children, which hold ChildrenBean leaves that have no
 * children list. Every level repeats tag_type, is_leaf, name and id, so code that walks the tree
 * needs one loop per level rather than a single recursive method over one type. All classes only
 * store values, and lists come back as they were stored, which may be null.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class SearchArtistBean implements Serializable {

    private String id;
    private int vip_level;
    /**
     * A long here, whereas RoleEnrollEntity.ModelsBean stores its charge_amount as an int.
     */
    private long charge_amount;
    private int charge_type;
    private String name;
    private boolean verified;
    private String avatar;
    private String brief_intro;

    /**
     * The accessors for birthday and section sit above their field declarations; this placement
     * has no effect on behavior.
     */
    public String getBirthday() {
        return birthday;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Stored as a string; no date parsing happens in this class.
     */
    private String birthday;
    private int section;
    private String cover;
    private int score;
    private int follower_count;
    /**
     * Top level of the tag tree; it is null unless setTags has run.
     */
    private List<TagsBean> tags;

    public String getId() {
        return id;
    }

    public int getVip_level() {
        return vip_level;
    }

    /**
     * Returns a long, so assigning the result to an int needs an explicit cast.
     */
    public long getCharge_amount() {
        return charge_amount;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public String getName() {
        return name;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrief_intro() {
        return brief_intro;
    }

    public String getCover() {
        return cover;
    }

    public int getScore() {
        return score;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setCharge_amount(long charge_amount) {
        this.charge_amount = charge_amount;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrief_intro(String brief_intro) {
        this.brief_intro = brief_intro;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }


    /**
     * First tree level. Its children list is typed to ChildrenBeanXX, so only that class can
     * appear directly below it.
     */
    public static class TagsBean implements Serializable {

        private List<ChildrenBeanXX> children;
        private int tag_type;
        /**
         * Stored independently of children; nothing here keeps this flag consistent with whether
         * children is null or empty.
         */
        private boolean is_leaf;
        private String name;
        private int id;



        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        public int getTag_type() {
            return tag_type;
        }

        public boolean isIs_leaf() {
            return is_leaf;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public void setChildren(List<ChildrenBeanXX> children) {
            this.children = children;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }

        public void setIs_leaf(boolean is_leaf) {
            this.is_leaf = is_leaf;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Second tree level. As a static nested class it is referenced as
         * SearchArtistBean.TagsBean.ChildrenBeanXX and needs no TagsBean instance to be created.
         */
        public static class ChildrenBeanXX implements Serializable{

            /**
             * Holds third-level nodes; it is null unless setChildren runs.
             */
            private List<ChildrenBeanX> children;
            private int tag_type;
            private boolean is_leaf;
            private String name;
            private int id;


            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public int getTag_type() {
                return tag_type;
            }

            public boolean isIs_leaf() {
                return is_leaf;
            }

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            public void setTag_type(int tag_type) {
                this.tag_type = tag_type;
            }

            public void setIs_leaf(boolean is_leaf) {
                this.is_leaf = is_leaf;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Third tree level. Its children list can only hold ChildrenBean leaves.
             */
            public static class ChildrenBeanX implements Serializable{

                private List<ChildrenBean> children;
                private int tag_type;
                private boolean is_leaf;
                private String name;
                private int id;


                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public int getTag_type() {
                    return tag_type;
                }

                public boolean isIs_leaf() {
                    return is_leaf;
                }

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                public void setTag_type(int tag_type) {
                    this.tag_type = tag_type;
                }

                public void setIs_leaf(boolean is_leaf) {
                    this.is_leaf = is_leaf;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Deepest tree level. It declares no children field, so the tree cannot go below
                 * four levels, even when is_leaf is false here.
                 */
                public static class ChildrenBean implements Serializable{

                    private int tag_type;
                    private boolean is_leaf;
                    private String name;
                    private int id;


                    public int getTag_type() {
                        return tag_type;
                    }

                    public boolean isIs_leaf() {
                        return is_leaf;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setTag_type(int tag_type) {
                        this.tag_type = tag_type;
                    }

                    public void setIs_leaf(boolean is_leaf) {
                        this.is_leaf = is_leaf;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }
        }
    }
}
