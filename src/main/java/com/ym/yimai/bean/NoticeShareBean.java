/*
 * Serializable holder of the values on a notice's share picture: image, title, notice type,
 * demand, pay and view count.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * The content of a notice's share picture.
 */
public class NoticeShareBean implements Serializable {

    private String image;
    private String title;
    /**
     * Unlike most beans here, the field names are camelCase, so the property names are noticeType,
     * noticeDemand and viewNum.
     */
    private String noticeType;
    private String noticeDemand;
    /**
     * remuneration and viewNum are ints, 0 until set, so the pay amount carries no fraction part.
     */
    private int remuneration;
    private int viewNum;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getNoticeDemand() {
        return noticeDemand;
    }

    public int getRemuneration() {
        return remuneration;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setNoticeDemand(String noticeDemand) {
        this.noticeDemand = noticeDemand;
    }

    public void setRemuneration(int remuneration) {
        this.remuneration = remuneration;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
