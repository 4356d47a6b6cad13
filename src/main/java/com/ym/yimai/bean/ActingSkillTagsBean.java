/*
 * Serializable group of acting-skill tags under a title, with parentId as an int identifier for
 * the group. It only stores and returns values, with no checks.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class ActingSkillTagsBean implements Serializable {

    private String title;
    private int parentId;
    /**
     * Declared with the raw ActingSkillTag type, so the elements carry no type argument.
     */
    private List<ActingSkillTag> actingSkillTags;

    public List<ActingSkillTag> getActingSkillTags() {
        return actingSkillTags;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setActingSkillTags(List<ActingSkillTag> actingSkillTags) {
        this.actingSkillTags = actingSkillTags;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
