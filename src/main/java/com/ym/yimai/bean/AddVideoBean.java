/*
 * Serializable holder for one video entry: url, name, optional bucket and path, an id and two
 * display flags. One constructor fills url, name and the flags, another also fills bucket and
 * path, and the no-argument one leaves every field at its default.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

public class AddVideoBean implements Serializable {

    private String url;
    private String name;
    private String bucket;
    private String path;
    /**
     * No constructor sets id, so it stays 0 until setId is called.
     */
    private int id;
    private boolean isBlank;
    private boolean isShowDel;

    /**
     * Leaves bucket and path null.
     */
    public AddVideoBean(String url, String name, boolean isBlank, boolean isShowDel) {
        this.url = url;
        this.name = name;
        this.isBlank = isBlank;
        this.isShowDel = isShowDel;
    }
    public AddVideoBean(String url, String name, String bucket, String path, boolean isBlank, boolean isShowDel) {
        this.url = url;
        this.name = name;
        this.bucket = bucket;
        this.path = path;
        this.isBlank = isBlank;
        this.isShowDel = isShowDel;
    }

    public AddVideoBean() {
    }

    public String getBucket() {
        return bucket;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    /**
     * setBlank and setShowDel write the isBlank and isShowDel fields, matching the isBlank and
     * isShowDel getters.
     */
    public void setBlank(boolean blank) {
        isBlank = blank;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
