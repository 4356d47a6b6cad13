/*
 * Stand-in for XPush (com.xuexiang.xpush.*), which no registry serves: the receiver the app
 * registers with XPush.registerPushReceiver. XPush calls it directly, so its own onReceive gets
 * nothing here.
 */
package com.xuexiang.xpush.core.receiver.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xpush.entity.XPushMsg;
import com.xuexiang.xpush.logs.PushLog;

public class XPushReceiver extends BroadcastReceiver {

    public XPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onMessageReceived(Context context, XPushMsg message) {
        PushLog.d("message " + message);
    }

    public void onNotification(Context context, XPushMsg message) {
        PushLog.d("notification " + message);
    }

    public void onNotificationClick(Context context, XPushMsg message) {
        PushLog.d("notification click " + message);
    }
}
