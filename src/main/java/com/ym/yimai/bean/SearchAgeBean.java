/*
 * Describes one selectable age range: an id, a name, minAge and maxAge bounds, and an isChoice
 * flag toggled through setChoice.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class SearchAgeBean implements Serializable {
    private int id;
    private String name;
    private int minAge;
    private int maxAge;

    public int getId() {
        return id;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    /**
     * Declared after its accessors. The getter is isChoice() and the setter is setChoice(), not
     * isIsChoice.
     */
    private boolean isChoice;

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parameters come as minAge then maxAge, and nothing checks that minAge is not greater than
     * maxAge.
     */
    public SearchAgeBean(int id, String name, int minAge, int maxAge, boolean isChoice) {
        this.id = id;
        this.name = name;
        this.maxAge = maxAge;
        this.minAge = minAge;
        this.isChoice = isChoice;
    }
}
