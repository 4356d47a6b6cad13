/*
 * Serializable bank entry with an int id, name, icon and full-image strings and an isChoice
 * selection flag. Built with the default constructor, it starts with null strings, id 0 and the
 * flag false. Every accessor is a plain field read or write.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class BankBean implements Serializable {

    private int id;
    private String bank_name;
    private String bank_icon;
    private String bank_full_image;
    /**
     * Changed only through setChoice and read through isChoice.
     */
    private boolean isChoice;
    public String getBank_full_image() {
        return bank_full_image;
    }

    public String getBank_icon() {
        return bank_icon;
    }

    public String getBank_name() {
        return bank_name;
    }

    public int getId() {
        return id;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setBank_full_image(String bank_full_image) {
        this.bank_full_image = bank_full_image;
    }

    public void setBank_icon(String bank_icon) {
        this.bank_icon = bank_icon;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setId(int id) {
        this.id = id;
    }
}
