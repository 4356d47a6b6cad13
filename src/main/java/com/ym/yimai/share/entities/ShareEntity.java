/*
 * Carries the fields of one share; the factory subclasses in the same package set them directly,
 * and everything else reads them only through getters.
 */
package com.ym.yimai.share.entities;

/**
 * 一次分享的内容：网页地址、标题、摘要和缩略图，由 WXShareEntity / QQShareEntity 的工厂方法创建。
 */
public class ShareEntity {

    /**
     * The fields are package-private and there are no setters, so only classes in this package can
     * fill them in; any field a factory skips keeps its default (null, 0 or false).
     */
    String webUrl;
    String title;
    String summary;
    /** 微信分享的缩略图资源 */
    int thumbRes;
    /** true 分享到朋友圈，false 分享给好友 */
    boolean timeLine;

    public String getWebUrl() {
        return webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getThumbRes() {
        return thumbRes;
    }

    public boolean isTimeLine() {
        return timeLine;
    }
}
