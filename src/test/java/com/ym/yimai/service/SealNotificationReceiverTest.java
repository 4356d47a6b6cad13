/*
 * Checks that tapping the notification of a chat message while the app runs opens the chat with
 * the sender and shows the sender's name. The test logs in as the artist, sends the Rong push
 * click broadcast with the poster's id and name, reads the activity the app started, then builds
 * that activity from the same intent.
 */
package com.ym.yimai.service;

import static com.ym.yimai.AppRun.find;
import static com.ym.yimai.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ym.yimai.AppRun;
import com.ym.yimai.activity.RYChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/** The artist taps the notification of the poster's chat message while the app runs. */
@RunWith(RobolectricTestRunner.class)
public class SealNotificationReceiverTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aTappedChatNotificationOpensTheChatWithTheSender() {
        AppRun.loginAs("10602");
        AppRun.startMain();
        // The broadcast names the app's own package and carries the sender's id and display name
        // in a PushNotificationMessage.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.MESSAGE_CLICKED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("message", new PushNotificationMessage("10601", "周导演")));
        AppRun.idle(100);
        // The chat is started through the application context, so the application's shadow holds
        // the intent.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RYChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10601", chat.getStringExtra("oppositeUserId"));
        // The chat screen is built from the intent the receiver produced, so the title must come
        // from its extras.
        Activity screen = Robolectric.buildActivity(RYChatActivity.class, chat).setup().get();
        assertNotNull(find(screen, text("周导演")));
    }
}
