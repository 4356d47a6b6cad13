/*
 * Receives JPush SDK callbacks and forwards them into XPush: alias and tag results, registration,
 * connection state, pass-through messages, and notifications that arrive or are opened.
 * Notification extras arrive as a JSON string. The two notification handlers try to turn that
 * string into a map and, if parsing fails, forward the raw string instead. Dismissals, command
 * results and action-button clicks are only logged. Alias and tag results pass the SDK's sequence
 * number as the command code, while registration passes the fixed 2000 that JPushClient.register
 * also uses.
 */
package com.xuexiang.xpush.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.xuexiang.xpush.logs.PushLog;

import org.json.JSONObject;

import java.util.Map;

public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * 别名（alias）操作返回结果
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The ternary gives the error code unchanged in both branches. Zero stays zero and any
        // nonzero code passes through, so 6002 is forwarded as 6002.
        com.xuexiang.xpush.XPush.transmitCommandResult(context, jPushMessage.getSequence(), jPushMessage.getErrorCode()== 0 ? 0 : jPushMessage.getErrorCode(), jPushMessage.getAlias(), null, null);
        // The base implementation runs after forwarding, which keeps the SDK's default handling.
        super.onAliasOperatorResult(context, jPushMessage);
    }


    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }


    /**
     * 透传消息回调
     */
    @Override
    public void onMessage(Context context, cn.jpush.android.api.CustomMessage cPushMessage) {
        PushLog.d("JPush-[onMessage]:" + cPushMessage);
        // Unlike notification extras, the extra string is forwarded as-is with no JSON parsing.
        com.xuexiang.xpush.XPush.transmitMessage(context, cPushMessage.message, cPushMessage.extra, null);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


    /**
     * 接收到推送下来的通知
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        PushLog.d("JPush-[onNotifyMessageArrived]:" + notificationMessage);
        try {
            // Throws for text that is not a JSON object, which sends control to the catch branch.
            JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
            Map<String, Object> extraMap = com.xuexiang.xpush.util.PushUtils.toMap(jsonObject);
            // Parsed extras go in the map argument, and the string argument is null.
            com.xuexiang.xpush.XPush.transmitNotification(context, notificationMessage.notificationId, notificationMessage.notificationTitle, notificationMessage.notificationContent, null, extraMap);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: the raw extras string goes in the slot where the success path passes null.
            // Each call therefore carries either the map or the string.
            com.xuexiang.xpush.XPush.transmitNotification(context, notificationMessage.notificationId, notificationMessage.notificationTitle, notificationMessage.notificationContent, notificationMessage.notificationExtras, null);
        }
    }

    /**
     * 通知被用户从通知栏清除了。
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        PushLog.d("JPush-[onNotifyMessageDismiss]:" + notificationMessage);
    }

    /**
     * 通知被点击。
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        PushLog.d("JPush-[onNotifyMessageOpened]:" + notificationMessage);
        try {
            // Same parse-then-fallback as onNotifyMessageArrived, but reported as a click through
            // transmitNotificationClick.
            JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
            Map<String, Object> extraMap = com.xuexiang.xpush.util.PushUtils.toMap(jsonObject);
            com.xuexiang.xpush.XPush.transmitNotificationClick(context, notificationMessage.notificationId, notificationMessage.notificationTitle, notificationMessage.notificationContent, null, extraMap);

        } catch (Exception e) {
            e.printStackTrace();
            com.xuexiang.xpush.XPush.transmitNotificationClick(context, notificationMessage.notificationId, notificationMessage.notificationTitle, notificationMessage.notificationContent, notificationMessage.notificationExtras, null);
        }
    }

    /**
     * registrationId 注册回调
     */
    @Override
    public void onRegister(Context context, String s) {
        PushLog.d("JPush-[onRegister]:" + s);
        // A null or empty ID is reported with result 1, and any other ID with 0.
        com.xuexiang.xpush.XPush.transmitCommandResult(context, 2000, TextUtils.isEmpty(s) ? 1 : 0,
                s, null, null);
    }


    /***
     * 长连接回调
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        PushLog.d("JPush-[onConnected] " + isConnected);
        // Connected maps to 12 and disconnected to 10. These values go to XPush unchanged.
        com.xuexiang.xpush.XPush.transmitConnectStatusChanged(context, isConnected ?
                12
                : 10);
    }

    /**
     * 标签（tag）操作返回结果
     **/
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tags are joined into one string by PushUtils.collection2String. As with aliases, the
        // error code passes through unchanged.
        com.xuexiang.xpush.XPush.transmitCommandResult(context, jPushMessage.getSequence(), jPushMessage.getErrorCode() == 0 ? 0 : jPushMessage.getErrorCode(), com.xuexiang.xpush.util.PushUtils.collection2String(jPushMessage.getTags()), null, null);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 极光sdk 命令操作返回结果
     **/
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        PushLog.d("JPush-[onCommandResult] " + cmdMessage);
    }

    /**
     * 点击了通知栏上的按钮
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras there is nothing to read, so the click is ignored.
        if (bundle == null) {
            return;
        }
        String message = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        PushLog.d("JPush-[onMultiActionClicked] 用户点击了通知栏按钮:" + message);
    }

}
