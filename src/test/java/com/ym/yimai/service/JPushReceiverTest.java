/*
 * Checks how JPushReceiver reacts to notification events: a tapped push opens the screen its
 * notice_type names, only a work-started push opens a screen on arrival, and replacing the package
 * resets protocol consent. push() builds the notification's extras as JSON, sends the event
 * through JPushMessageReceiver and returns whatever activity the app started, or null.
 */
package com.ym.yimai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.ym.yimai.AppRun;
import com.ym.yimai.activity.PersonalPageNewOActivity;
import com.ym.yimai.activity.StartWorkActivity;
import com.ym.yimai.activity.VipActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.utils.JPushConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/** Pushes reach JPushReceiver through JPush and XPush and open the screen their type names. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aTappedPushOpensTheScreenItsTypeNames() {
        // moreExtras is appended inside the JSON object, so this gives
        // {"notice_type":N,"userID":"10002"}, with N the new-follower type.
        Intent follower = push(JPushMessageReceiver.EVENT_NOTIFICATION_OPENED, JPushConstant.PctNewFollower, ",\"userID\":\"10002\"");
        assertEquals(PersonalPageNewOActivity.class.getName(), follower.getComponent().getClassName());
        assertEquals("10002", follower.getStringExtra("userId"));
        // The follower's homepage also receives fromJPush set to true.
        assertTrue(follower.getBooleanExtra("fromJPush", false));

        Intent vip = push(JPushMessageReceiver.EVENT_NOTIFICATION_OPENED, JPushConstant.PctVipWillExpire2, "");
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
    }

    @Test
    public void workStartedOpensStartWorkWhenItArrivesOtherPushesWaitForATap() {
        // A new-follower push that only arrives starts no activity, so push returns null.
        assertNull(push(JPushMessageReceiver.EVENT_NOTIFICATION_ARRIVED, JPushConstant.PctNewFollower, ""));
        Intent started = push(JPushMessageReceiver.EVENT_NOTIFICATION_ARRIVED, JPushConstant.PctJobDidiStart, "");
        assertEquals(StartWorkActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void replacingTheAppAsksForConsentAgain() {
        // Consent is set first so the receiver's reset can be seen.
        SpCache.getInstance(app).put("isAgreeProtocolTerms", true);
        // Robolectric registers a manifest receiver by its actions alone, so the system's
        // "package:" data is left out here.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED));
        AppRun.idle(0);
        // The default passed is true, so reading false means the receiver stored false.
        assertFalse(SpCache.getInstance(app).get("isAgreeProtocolTerms", true));
    }

    /** Hands the push to the JPush stand-in as the push service would; the screen it opened, if any. */
    private Intent push(String event, int noticeType, String moreExtras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "全网艺拍";
        message.notificationExtras = "{\"notice_type\":" + noticeType + moreExtras + "}";
        // Clears earlier intents so the intent returned comes only from this event.
        shadowOf(app).clearNextStartedActivities();
        JPushMessageReceiver.send(app, event, message);
        AppRun.idle(0);
        return shadowOf(app).getNextStartedActivity();
    }
}
