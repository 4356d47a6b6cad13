/*
 * Serializable named photo group with an expand flag, remote image addresses in images and local
 * images in oImages, typed as Object. The constructors set name and images, and optionally
 * isExpand. oImages is set only through setoImages.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArtistPhotoBean implements Serializable {

    private String name;
    /**
     * Stays false when the two-argument or no-argument constructor is used.
     */
    private boolean isExpand;
    // 图片地址
    private ArrayList<String> images;
    //本地图片
    private List<Object> oImages;

    public ArtistPhotoBean(String name, ArrayList<String> images) {
        this.name = name;
        this.images = images;
    }
    public ArtistPhotoBean(){

    }
    public ArtistPhotoBean(String name, boolean isExpand, ArrayList<String> images) {
        this.name = name;
        this.isExpand = isExpand;
        this.images = images;
    }

    public ArrayList<String> getImages() {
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

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter and setter use the lowercase-o names getoImages and setoImages.
     */
    public List<Object> getoImages() {
        return oImages;
    }

    public void setoImages(List<Object> oImages) {
        this.oImages = oImages;
    }
}
