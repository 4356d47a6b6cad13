/*
 * Serializable tag node that holds child tags of its own type, so tags form a tree. Its fields are
 * public and also exposed through getters and setters. isChoice is a plain flag that only callers
 * change.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class ActingSkillTag<T> implements Serializable{

    /**
     * Null until set. The getter returns this same list, so edits made through it change the tree
     * in place.
     */
    public List<ActingSkillTag<T>> children;
    public int id;
    public String name;
    public int tag_type;
    public boolean isChoice;

    public List<ActingSkillTag<T>> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTag_type() {
        return tag_type;
    }

    /**
     * The getter is named isIsChoice, so the getter and setIsChoice pair forms an isChoice
     * property.
     */
    public boolean isIsChoice() {
        return isChoice;
    }

    public void setChildren(List<ActingSkillTag<T>> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }
}
