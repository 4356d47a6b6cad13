/*
 * Stand-in for XPush (com.xuexiang.xpush.*), which no registry serves: the push facade the app
 * starts with its JPush adapter (com.xuexiang.xpush.jpush.JPushClient). It hands init, register
 * and alias to that client, and what the adapter's receiver transmits to the XPushReceiver the
 * app registered, as an XPushMsg whose key-value map holds the push's extras as strings.
 */
package com.xuexiang.xpush;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.core.receiver.impl.XPushReceiver;
import com.xuexiang.xpush.entity.XPushMsg;
import com.xuexiang.xpush.logs.PushLog;

import java.util.HashMap;
import java.util.Map;

public class XPush {

    private static IPushClient client;
    private static XPushReceiver receiver;

    public static void debug(boolean debug) {
        PushLog.debug(debug);
    }

    public static void init(Application application, IPushClient pushClient) {
        client = pushClient;
        client.init(application);
    }

    public static void registerPushReceiver(XPushReceiver pushReceiver) {
        receiver = pushReceiver;
    }

    public static void register() {
        client.register();
    }

    public static void bindAlias(String alias) {
        client.bindAlias(alias);
    }

    /**
     * @param commandType 2000 register, 2005 bind alias, or the request's sequence
     * @param resultCode  0 when it worked
     */
    public static void transmitCommandResult(Context context, int commandType, int resultCode, String token, String extraMsg, String error) {
        PushLog.d("command " + commandType + " result " + resultCode + ": " + token + (error == null ? "" : " " + error));
    }

    /**
     * @param status 12 connected, 10 disconnected
     */
    public static void transmitConnectStatusChanged(Context context, int status) {
        PushLog.d("connect status " + status);
    }

    public static void transmitMessage(Context context, String msg, String extraMsg, Map<String, ?> keyValue) {
        if (receiver != null) {
            receiver.onMessageReceived(context, new XPushMsg(0, null, null, msg, extraMsg, strings(keyValue)));
        }
    }

    public static void transmitNotification(Context context, int notifyId, String title, String content, String extraMsg, Map<String, ?> keyValue) {
        if (receiver != null) {
            receiver.onNotification(context, new XPushMsg(notifyId, title, content, null, extraMsg, strings(keyValue)));
        }
    }

    public static void transmitNotificationClick(Context context, int notifyId, String title, String content, String extraMsg, Map<String, ?> keyValue) {
        if (receiver != null) {
            receiver.onNotificationClick(context, new XPushMsg(notifyId, title, content, null, extraMsg, strings(keyValue)));
        }
    }

    private static Map<String, String> strings(Map<String, ?> keyValue) {
        if (keyValue == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : keyValue.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }
}
