/*
 * Builds QQ share content as a ShareEntity that holds only a title, a target URL and a summary.
 */
package com.ym.yimai.share.entities;

/**
 * QQ 分享内容的工厂。
 */
public class QQShareEntity extends ShareEntity {

    /**
     * 图文分享：点开后打开 targetUrl。没有 QQ SDK，分享以文字交给 QQ，图片地址和应用名不随之发送。
     */
    public static ShareEntity createImageTextInfo(String title, String targetUrl, String imgUrl, String summary, String appName) {
        // thumbRes stays 0 and timeLine stays false, so those getters return defaults for QQ
        // content.
        QQShareEntity entity = new QQShareEntity();
        entity.title = title;
        entity.webUrl = targetUrl;
        entity.summary = summary;
        return entity;
    }
}
