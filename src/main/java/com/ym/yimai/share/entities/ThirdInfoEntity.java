/*
 * Wraps a WeChat login result in a WXInfoEntity built at construction, so getWxInfo returns the
 * same non-null wrapper for the life of the object.
 */
package com.ym.yimai.share.entities;

/**
 * 第三方登录成功后交给 SocialLoginCallback 的信息。
 */
public class ThirdInfoEntity {

    private final WXInfoEntity wxInfo;

    public ThirdInfoEntity(WXLoginResultEntity loginResultEntity) {
        wxInfo = new WXInfoEntity(loginResultEntity);
    }

    public WXInfoEntity getWxInfo() {
        return wxInfo;
    }

    /**
     * 微信登录的结果。
     */
    public static class WXInfoEntity {

        private final WXLoginResultEntity loginResultEntity;

        /**
         * This constructor is package-private, so outside this package a WXInfoEntity only comes
         * from a ThirdInfoEntity; a null result passed in is kept as null.
         */
        WXInfoEntity(WXLoginResultEntity loginResultEntity) {
            this.loginResultEntity = loginResultEntity;
        }

        public WXLoginResultEntity getLoginResultEntity() {
            return loginResultEntity;
        }
    }
}
