/*
 * Serializable named video group that keeps image address strings and, separately, first-frame
 * Bitmaps, plus an expand flag. Both constructors set name and images. frameAtTime stays null
 * until setFrameAtTime is called.
 */
package com.ym.yimai.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class ArtistVideoBean implements Serializable {

    private String name;
    private boolean isExpand;
    // 图片地址
    private List<String> images;
    // 视频第一帧
    private List<Bitmap> frameAtTime;
    /**
     * Leaves isExpand false and frameAtTime null.
     */
    public ArtistVideoBean(String name, List<String> images) {
        this.name = name;
        this.images = images;
    }

    public ArtistVideoBean(String name, boolean isExpand, List<String> images) {
        this.name = name;
        this.isExpand = isExpand;
        this.images = images;
    }


    /**
     * Nothing here keeps this list the same length as images.
     */
    public List<Bitmap> getFrameAtTime() {
        return frameAtTime;
    }

    public List<String> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFrameAtTime(List<Bitmap> frameAtTime) {
        this.frameAtTime = frameAtTime;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }
}
