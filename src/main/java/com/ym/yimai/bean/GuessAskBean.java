/*
 * Serializable pair of an int id, 0 until set, and the question text, null until set.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A frequently asked question on the help page.
 */
public class GuessAskBean implements Serializable {

    private int id;
    private String question;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
