/*
 * A mutable city entry that pairs a city string with a selection flag, and is Serializable so it
 * can be written whole with Java serialization.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class CityBean implements Serializable {
    private String city;
    private boolean isChoice;

    public CityBean() {
    }

    public String getCity() {
        return city;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Sets both fields in one call, whereas the no-argument constructor leaves city null and
     * isChoice false.
     */
    public CityBean(String city, boolean isChoice) {
        this.city = city;
        this.isChoice = isChoice;
    }
}
