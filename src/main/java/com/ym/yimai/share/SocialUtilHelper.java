package com.ym.yimai.share;

/**
 * 全局唯一的 SocialHelper，带着本应用在微信开放平台的 AppID 和 AppSecret。
 */
public enum SocialUtilHelper {
    INSTANCE;

    public final SocialHelper socialHelper = new SocialHelper("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
}
