/*
 * Stand-in for RongCloud Push (io.rong.push.*), which no registry serves: the app's receiver of
 * chat notifications. A broadcast with action MESSAGE_ARRIVED or MESSAGE_CLICKED and the
 * PushNotificationMessage as extra "message" (what the push channel sends, and what a test can
 * send) reaches the matching callback.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public final void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = (PushNotificationMessage) intent.getSerializableExtra("message");
        if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        }
    }

    /**
     * @return true when the app shows the notification itself
     */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /**
     * @return true when the app handled the click
     */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
