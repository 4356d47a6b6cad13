package com.xuexiang.xpush.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.b;
import cn.jpush.android.api.f;
import cn.jpush.android.service.JPushMessageReceiver;

import com.xuexiang.xpush.c.c;

import org.json.JSONObject;

import java.util.Map;

/**
 * Bridges push SDK callbacks into com.xuexiang.xpush.a. Clear, command and button callbacks only
 * log, and the c and g overrides just defer to super.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * 别名（alias）操作返回结果
     */
    @Override
    public void b(Context context, JPushMessage jPushMessage) {
        // The ternary passes the error code through unchanged, so 0 stays 0 and any other code is
        // reported as is. The sequence ties the result to the alias request.
        com.xuexiang.xpush.a.g(context, jPushMessage.getSequence(), jPushMessage.getErrorCode()== 0 ? 0 : jPushMessage.getErrorCode(), jPushMessage.getAlias(), null, null);
        // The result is forwarded before the super call runs, so both paths always see the
        // callback.
        super.b(context, jPushMessage);
    }


    @Override
    public void c(Context context, JPushMessage jPushMessage) {
        super.c(context, jPushMessage);
    }


    /**
     * 透传消息回调
     */
    @Override
    public void f(Context context, cn.jpush.android.api.c cPushMessage) {
        c.a("JPush-[onMessage]:" + cPushMessage);
        // Only fields c and b of the message are forwarded; the last argument is always null.
        com.xuexiang.xpush.a.i(context, cPushMessage.c, cPushMessage.b, null);
    }

    @Override
    public void g(Context context, JPushMessage jPushMessage) {
        super.g(context, jPushMessage);
    }


    /**
     * 接收到推送下来的通知
     */
    @Override
    public void i(Context context, f notificationMessage) {
        c.a("JPush-[onNotifyMessageArrived]:" + notificationMessage);
        try {
            // If field h is not valid JSON, this throws and the catch forwards the raw string with
            // a null map, so exactly one j call happens either way.
            JSONObject jsonObject = new JSONObject(notificationMessage.h);
            Map<String, Object> extraMap = com.xuexiang.xpush.d.a.f(jsonObject);
            // Parsed extras go in the map slot and the raw-string slot is null; the fallback below
            // swaps the two.
            com.xuexiang.xpush.a.j(context, notificationMessage.p, notificationMessage.e, notificationMessage.c, null, extraMap);
        } catch (Exception e) {
            e.printStackTrace();
            com.xuexiang.xpush.a.j(context, notificationMessage.p, notificationMessage.e, notificationMessage.c, notificationMessage.h, null);
        }
    }

    /**
     * 通知被用户从通知栏清除了。
     */
    @Override
    public void j(Context context, f notificationMessage) {
        c.a("JPush-[onNotifyMessageDismiss]:" + notificationMessage);
    }

    /**
     * 通知被点击。
     */
    @Override
    public void k(Context context, f notificationMessage) {
        c.a("JPush-[onNotifyMessageOpened]:" + notificationMessage);
        try {
            // Same parse-or-raw fallback as for an arrived notification, but forwarded through k.
            JSONObject jsonObject = new JSONObject(notificationMessage.h);
            Map<String, Object> extraMap = com.xuexiang.xpush.d.a.f(jsonObject);
            com.xuexiang.xpush.a.k(context, notificationMessage.p, notificationMessage.e, notificationMessage.c, null, extraMap);

        } catch (Exception e) {
            e.printStackTrace();
            com.xuexiang.xpush.a.k(context, notificationMessage.p, notificationMessage.e, notificationMessage.c, notificationMessage.h, null);
        }
    }

    /**
     * registrationId 注册回调
     */
    @Override
    public void l(Context context, String s) {
        c.a("JPush-[onRegister]:" + s);
        // Uses fixed sequence 2000, the same one a.c() sends for a cached id. A null or empty id
        // gives code 1, otherwise 0.
        com.xuexiang.xpush.a.g(context, 2000, TextUtils.isEmpty(s) ? 1 : 0,
                s, null, null);
    }


    /***
     * 长连接回调
     */
    @Override
    public void e(Context context, boolean isConnected) {
        c.a("JPush-[onConnected] " + isConnected);
        // Sends 12 when connected and 10 when not.
        com.xuexiang.xpush.a.h(context, isConnected ?
                12
                : 10);
    }

    /**
     * 标签（tag）操作返回结果
     **/
    @Override
    public void m(Context context, JPushMessage jPushMessage) {
        // The tag set is converted by com.xuexiang.xpush.d.a.a before forwarding; the error code
        // passes through as for aliases.
        com.xuexiang.xpush.a.g(context, jPushMessage.getSequence(), jPushMessage.getErrorCode() == 0 ? 0 : jPushMessage.getErrorCode(), com.xuexiang.xpush.d.a.a(jPushMessage.getTags()), null, null);
        super.m(context, jPushMessage);
    }

    /**
     * 极光sdk 命令操作返回结果
     **/
    @Override
    public void d(Context context, b cmdMessage) {
        c.a("JPush-[onCommandResult] " + cmdMessage);
    }

    /**
     * 点击了通知栏上的按钮
     */
    @Override
    public void h(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            // Without extras there is no action string to read, so nothing is logged.
            return;
        }
        // The key is matched literally against the Bundle; keep it exactly as written.
        String message = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        c.a("JPush-[onMultiActionClicked] 用户点击了通知栏按钮:" + message);
    }

}
