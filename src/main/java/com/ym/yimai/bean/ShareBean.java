/*
 * Groups a title, link, image and summary so they can be passed together as one Serializable
 * object.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    /*分享的标题*/
    private String title;
    /*分享的地址*/
    private String shareUrl;
    /*分享的图片*/
    private String imageUrl;
    /*分享的摘要*/
    private String summary;

    /**
     * Leaves all four fields null; they must be filled through the setters before use.
     */
    public ShareBean() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Arguments come in the order title, shareUrl, imageUrl, summary. Because both URLs are
     * Strings, swapping them still compiles.
     */
    public ShareBean(String title, String shareUrl, String imageUrl, String summary) {
        this.title = title;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.summary = summary;
    }
}
