/*
 * One selectable tag with an id, name, tag_type and isChoice flag. The class declares no
 * constructor, so the default one leaves every field at 0, null or false until its setter runs.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class SearchTagsBean implements Serializable {

    private int id;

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

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    private boolean isChoice;
    private String name;
    private int tag_type;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }
}
