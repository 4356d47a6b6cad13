/*
 * Receives the outcome of a third-party login: authorization info on success, a message on
 * failure.
 */
package com.ym.yimai.share.callback;

import com.ym.yimai.share.entities.ThirdInfoEntity;

/**
 * 第三方登录的回调：成功时带回第三方的授权信息，失败时带回提示文字。
 */
public interface SocialLoginCallback {

    void loginSuccess(ThirdInfoEntity info);

    void socialError(String msg);
}
