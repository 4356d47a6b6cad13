/*
 * A selectable option pairing a string age with an int value and an isCheck flag.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class GenderBean implements Serializable {
    private String age;
    private boolean isCheck;
    private int value;

    /**
     * This is the only constructor, so all three values are set at creation.
     */
    public GenderBean(String age, boolean isCheck, int value) {
        this.age = age;
        this.isCheck = isCheck;
        this.value = value;
    }

    public String getAge() {
        return age;
    }

    public int getValue() {
        return value;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
