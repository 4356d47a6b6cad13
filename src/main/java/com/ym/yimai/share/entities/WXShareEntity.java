/*
 * Builds WeChat web-page share content and fills every ShareEntity field, including the thumbnail
 * resource and the choice between moments and a friend.
 */
package com.ym.yimai.share.entities;

import androidx.annotation.DrawableRes;

/**
 * 微信分享内容的工厂。
 */
public class WXShareEntity extends ShareEntity {

    /**
     * 网页分享。
     *
     * @param isTimeLine true 分享到朋友圈，false 分享给微信好友
     */
    public static ShareEntity createWebPageInfo(boolean isTimeLine, String webUrl, @DrawableRes int thumbRes, String title, String summary) {
        // Unlike the QQ factory, this sets every field, so each getter returns what the caller
        // passed.
        WXShareEntity entity = new WXShareEntity();
        entity.timeLine = isTimeLine;
        entity.webUrl = webUrl;
        entity.thumbRes = thumbRes;
        entity.title = title;
        entity.summary = summary;
        return entity;
    }
}
