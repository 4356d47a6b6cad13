/*
 * Wraps a name together with a list of TagEntity items, grouping tags under one heading.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class TagEntityBean implements Serializable {

    /*组列表*/
    private String name;
    /**
     * Uses the raw TagEntity type, so nodes with any type argument can be stored, and reads return
     * raw nodes.
     */
    private List<TagEntity> tagEntities;

    public TagEntityBean() {
    }

    public String getName() {
        return name;
    }

    public List<TagEntity> getTagEntities() {
        return tagEntities;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagEntities(List<TagEntity> tagEntities) {
        this.tagEntities = tagEntities;
    }

    public TagEntityBean(String name, List<TagEntity> tagEntities) {
        this.name = name;
        this.tagEntities = tagEntities;

    }
}
