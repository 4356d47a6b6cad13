/*
 * Plain holder for the token and openid, filled through setters or by a JSON mapper and read back
 * unchanged.
 */
package com.ym.yimai.share.entities;

/**
 * 微信用授权码换来的令牌，字段名与微信接口返回的 JSON 相同。
 */
public class WXLoginResultEntity {

    /**
     * Both values stay null until they are set; nothing here checks them.
     */
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
