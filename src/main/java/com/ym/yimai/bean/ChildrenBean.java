/*
 * Serializable selectable tag with a name, id, tag_type and isChoice flag. It carries the same
 * data as AppearanceTag without is_leaf, but its fields are private and reached only through the
 * accessors.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class ChildrenBean implements Serializable {

    private String name;
    private boolean isChoice;
    private int id;
    private int tag_type;

    /**
     * The flag is exposed as the choice property through isChoice and setChoice, unlike
     * AppearanceTag's isIsChoice.
     */
    public boolean isChoice() {
        return isChoice;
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


}
