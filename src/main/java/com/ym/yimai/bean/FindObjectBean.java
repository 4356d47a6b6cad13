/*
 * A tree node with an id, name, tag_type, an is_leaf flag, a selection flag and a children list of
 * type T, so nodes can nest to any depth when T is itself FindObjectBean. Nothing links is_leaf to
 * whether children is empty.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

public class FindObjectBean<T> implements Serializable {

    private int id;
    private String name;
    private int tag_type;
    private boolean is_leaf;
    private List<T> children;
    private boolean isChoice;

    /**
     * Returns the stored list itself, and it is null until setChildren runs.
     */
    public List<T> getChildren() {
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

    public boolean isIs_leaf() {
        return is_leaf;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setId(int id) {
        this.id = id;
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
