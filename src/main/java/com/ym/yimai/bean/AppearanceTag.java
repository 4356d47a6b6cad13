/*
 * Serializable flat tag with id, name, tag_type, a selection flag and an is_leaf flag. The fields
 * are public, so callers can bypass the accessors, and isChoice starts false.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class AppearanceTag implements Serializable {

    public int id;
    public String name;
    public int tag_type;
    public boolean isChoice;
    /**
     * The getter is isIs_leaf, so the is_ prefix stays in the property name.
     */
    public boolean is_leaf;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTag_type() {
        return tag_type;
    }

    public boolean isIsChoice() {
        return isChoice;
    }

    public boolean isIs_leaf() {
        return is_leaf;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }

    public void setIs_leaf(boolean is_leaf) {
        this.is_leaf = is_leaf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }
}
