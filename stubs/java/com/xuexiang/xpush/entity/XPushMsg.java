/*
 * Stand-in for XPush (com.xuexiang.xpush.*), which no registry serves: a push as XPush hands it to
 * the app's receiver.
 */
package com.xuexiang.xpush.entity;

import java.util.Map;

public class XPushMsg {

    private final int id;
    private final String title;
    private final String content;
    private final String msg;
    private final String extraMsg;
    private final Map<String, String> keyValue;

    public XPushMsg(int id, String title, String content, String msg, String extraMsg, Map<String, String> keyValue) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.msg = msg;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue;
    }

    /**
     * The push's extras, or null when it had none as JSON.
     */
    public Map<String, String> getKeyValue() {
        return keyValue;
    }

    @Override
    public String toString() {
        return "XPushMsg{" + id + ", " + title + ", " + content + ", " + msg + ", " + extraMsg + ", " + keyValue + "}";
    }
}
