package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A banner or start-page image with the link it opens.
 */
public class BannerStartBean implements Serializable {

    private String link;
    private String image;

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
