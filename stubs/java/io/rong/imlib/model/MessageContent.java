/*
 * Stand-in for RongCloud IMLib (io.rong.*), which no registry serves. A content travels between
 * users as the bytes of encode(); the receiving side rebuilds it with the content class's
 * (byte[]) constructor. The sender's user info travels beside the bytes.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Base of every message content type.
 */
public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    /**
     * The sender's info, when the sender attached it.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
