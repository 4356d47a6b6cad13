/*
 * Serializable holder of an uploaded file's path, bucket, url, type and id, with a getter and
 * setter for each.
 */
package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * An uploaded file sent to the server in a list of images or assets.
 */
public class Assets implements Serializable {

    private String path;
    private String bucket;
    private String url;
    /**
     * asset_type and id are ints, so until they are set they read as 0, while the three strings
     * read as null.
     */
    private int asset_type;
    private int id;

    public String getPath() {
        return path;
    }

    public String getBucket() {
        return bucket;
    }

    public String getUrl() {
        return url;
    }

    public int getAsset_type() {
        return asset_type;
    }

    public int getId() {
        return id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAsset_type(int asset_type) {
        this.asset_type = asset_type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
