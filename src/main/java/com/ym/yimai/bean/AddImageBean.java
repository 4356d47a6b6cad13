package com.ym.yimai.bean;

/**
 * Entry in an image list: an uploaded image, or the blank tile that opens the picker. It is an
 * AddVideoBean with the file name and the asset type, and is sent to the server as an asset, so
 * every property has a getter.
 */
public class AddImageBean extends AddVideoBean {

    private String fileName;
    private int asset_type;

    public AddImageBean() {
    }

    /**
     * Leaves bucket null until setBucket is called.
     */
    public AddImageBean(String url, String name, String path, boolean isBlank, boolean isShowDel) {
        super(url, name, null, path, isBlank, isShowDel);
    }

    public String getFileName() {
        return fileName;
    }

    public int getAsset_type() {
        return asset_type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAsset_type(int asset_type) {
        this.asset_type = asset_type;
    }
}
