package com.ym.yimai.bean;

import android.graphics.Bitmap;
/**
 * What a share sends: the share card of ShareBean, plus the picture, the notice or artist the
 * WeChat mini program opens, and the type (1 notice, 2 artist).
 */
public class CommonShareBean extends ShareBean {

    private Bitmap imageBitmap;
    private int noticeId;
    private int type;
    private String artistId;

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public int getType() {
        return type;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }
}
