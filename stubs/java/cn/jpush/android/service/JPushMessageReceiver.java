/*
 * Stand-in for JPush (cn.jpush.*), which no registry serves: the base of the app's receiver of
 * JPush events. send() broadcasts an event to the app's own receiver (declared in the manifest
 * for the action RECEIVE_MESSAGE), as the JPush service does on a device; onReceive hands it to
 * the matching callback. A test hands in a push with, e.g.,
 * send(context, EVENT_NOTIFICATION_ARRIVED, notificationMessage) and idles the main looper.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.io.Serializable;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** A String registration id. */
    public static final String EVENT_REGISTER = "register";
    /** A Boolean: the channel is connected. */
    public static final String EVENT_CONNECTED = "connected";
    /** A JPushMessage answering setAlias. */
    public static final String EVENT_ALIAS = "alias";
    /** A NotificationMessage that arrived. */
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    /** A NotificationMessage the user tapped. */
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    /** A CustomMessage. */
    public static final String EVENT_MESSAGE = "message";

    public static void send(Context context, String event, Serializable data) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("event", event).putExtra("data", data));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable data = intent.getSerializableExtra("data");
        String event = String.valueOf(intent.getStringExtra("event"));
        switch (event) {
            case EVENT_REGISTER:
                onRegister(context, (String) data);
                break;
            case EVENT_CONNECTED:
                onConnected(context, (Boolean) data);
                break;
            case EVENT_ALIAS:
                onAliasOperatorResult(context, (JPushMessage) data);
                break;
            case EVENT_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) data);
                break;
            case EVENT_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) data);
                break;
            case EVENT_MESSAGE:
                onMessage(context, (CustomMessage) data);
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
