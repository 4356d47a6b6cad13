/*
 * Serializable pair of an age label kept as text and an isChoice flag for whether it is selected.
 * The no-argument constructor leaves age null and the flag false.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class AgeBean implements Serializable{

    private String age;
    private boolean isChoice;

    public AgeBean(String age, boolean isChoice) {
        this.age = age;
        this.isChoice = isChoice;
    }

    public AgeBean() {
    }

    public String getAge() {
        return age;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
