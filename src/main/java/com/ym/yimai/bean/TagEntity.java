/*
 * A node in a tag tree: an id, name, tag_type, a selection flag, and a list of child nodes of the
 * same type.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * T appears only in the type of children, so a tree keeps the same type argument at every level,
 * and no field holds a T value.
 */
public class TagEntity<T> implements Serializable {
    private int id;
    private String name;
    private int tag_type;
    private boolean isChoice;
    /**
     * Null after either constructor. Only setChildren attaches children, and it stores the list as
     * passed.
     */
    private List<TagEntity<T>> children;

    public TagEntity() {
    }

    public List<TagEntity<T>> getChildren() {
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

    public boolean isChoice() {
        return isChoice;
    }

    public void setChildren(List<TagEntity<T>> children) {
        this.children = children;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public TagEntity(int id, String name, int tag_type, boolean isChoice) {
        this.id = id;
        this.name = name;
        this.tag_type = tag_type;
        this.isChoice = isChoice;
    }

}
