/*
 * Receives the outcome of a share: the platform code on success, a message on failure.
 */
package com.ym.yimai.share.callback;

/**
 * 第三方分享的回调：成功时带回分享的平台（SocialHelper.SHARE_WX / SHARE_QQ），失败时带回提示文字。
 */
public interface SocialShareCallback {

    void shareSuccess(int shareType);

    void socialError(String msg);
}
