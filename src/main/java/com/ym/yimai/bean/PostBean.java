package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * A role of a notice being published, or the tile that adds one.
 */
public class PostBean implements Serializable {

    private String name;
    private PublishBean publishBean;
    private boolean showAdd;
    private boolean showDel;

    public String getName() {
        return name;
    }

    public PublishBean getPublishBean() {
        return publishBean;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public boolean isShowDel() {
        return showDel;
    }
}
