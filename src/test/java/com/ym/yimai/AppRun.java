package com.ym.yimai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.yimai.activity.MainActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.Backend;
import io.rong.imlib.RongIMClient;

/** What the tests share: waiting for the app's answers, and a user who has logged in. */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Runs the main looper until the condition holds (answers come from the backend stand-in on
     * OkHttp's threads and are posted to the main thread), failing after ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            sleep(20);
        }
    }

    /** Runs the main looper for the given real time, so that pending answers arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the user of the backend's data in as LoginActivity does when a login succeeds: the
     * token in SpCache and in the common Authorization header, the user id stored.
     */
    public static String loginAs(String userId) {
        Backend backend = Backend.start();
        String token = backend.issueToken(backend.find("users", "user_id", userId));
        SpCache cache = SpCache.getInstance(YmApplication.getInstance());
        cache.put("access_token", token);
        cache.put("user_id", userId);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", token);
        RxHttpUtils.getInstance().addCommonHeaders(headers);
        return token;
    }

    /**
     * Waits until from has started the screen and returns the intent (the other screens it started
     * meanwhile, such as permission requests, are passed over).
     */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The item of a list (a RecyclerView's or ListView's child as laid out) that shows a TextView
     * with this text, or null.
     */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts MainActivity for the user logged in with loginAs, as after a login, and waits until
     * it has loaded the user (user/me: YmApplication.userBean, verified, vip_level) and connected
     * the IM (im/token).
     */
    public static void main(String userId) {
        YmApplication.userBean = null;
        RongIMClient.getInstance().disconnect();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("user/me and the IM", () -> YmApplication.userBean != null
                && userId.equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
