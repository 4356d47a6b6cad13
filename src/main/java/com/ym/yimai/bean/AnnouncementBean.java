/*
 * Serializable holder of four text values, each null until its setter runs.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A platform announcement, shown in the list and handed whole to its detail page.
 */
public class AnnouncementBean implements Serializable {

    private String title;
    private String content;
    /**
     * A String, not a date type; nothing here parses or formats it.
     */
    private String create_time;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
