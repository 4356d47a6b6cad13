/*
 * Checks that a notification arriving through JPush reaches an XPush receiver with its extras
 * turned into strings. The test initialises XPush with JPushClient, registers a collecting
 * receiver, registers for pushes, sends an arrived notification, and runs the main looper before
 * asserting.
 */
package com.xuexiang.xpush.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush.core.receiver.impl.XPushReceiver;
import com.xuexiang.xpush.entity.XPushMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * A notification pushed to the device reaches the XPush receiver the app registered, with the
 * push's extras as strings, through the app's JPush adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageReceiverTest {

    @Test
    public void pushedNotificationReachesTheRegisteredReceiverWithItsExtras() {
        Application app = ApplicationProvider.getApplicationContext();
        List<XPushMsg> notified = new ArrayList<>();
        XPush.init(app, new JPushClient());
        XPush.registerPushReceiver(new XPushReceiver() {
            @Override
            public void onNotification(Context context, XPushMsg message) {
                notified.add(message);
            }
        });
        XPush.register();

        NotificationMessage push = new NotificationMessage();
        push.notificationId = 7;
        push.notificationTitle = "开工提醒";
        push.notificationContent = "剧组已开工";
        // The extras hold JSON numbers; the asserts below expect them back as the strings "3" and
        // "12".
        push.notificationExtras = "{\"notice_type\":3,\"role_id\":12}";
        JPushMessageReceiver.send(app, JPushMessageReceiver.EVENT_NOTIFICATION_ARRIVED, push);
        // Runs whatever the delivery posted to the main looper, so the receiver has been called
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message: the arrived event must reach the receiver once, not twice.
        assertEquals(1, notified.size());
        assertEquals("3", notified.get(0).getKeyValue().get("notice_type"));
        assertEquals("12", notified.get(0).getKeyValue().get("role_id"));
    }
}
