package com.ym.yimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.activity.MainActivity;

import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.rong.imlib.RongIMClient;
import org.robolectric.Robolectric;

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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
     * Starts the main screen as the app does after a login (see loginAs), until it has loaded the
     * user (YmApplication.userBean) and connected the IM.
     */
    public static MainActivity startMain() {
        String userId = SpCache.getInstance(YmApplication.getInstance()).get("user_id", "");
        YmApplication.userBean = null;  // as in a new process
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the user and the IM", () -> YmApplication.userBean != null
                && userId.equals(YmApplication.userBean.getUser_id()) && userId.equals(RongIMClient.getInstance().getCurrentUserId()));
        return main;
    }

    /**
     * Taps view as a user does: the tap goes to view or the nearest parent that takes clicks, after
     * what is pending (ButterKnife ignores a click until the last one is done).
     */
    public static void click(View view) {
        idle(0);
        assertTrue(view + " is not shown", view.isShown());
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The screen that activity started last, of this type, created as Android creates it. */
    public static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first shown view in the activity's window whose text is text; null when none. */
    public static View text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The first shown view under root (e.g. a dialog's window) whose text is text; null when none. */
    public static View text(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The view with this id in the list row (a child of a RecyclerView) that holds view. */
    public static View inRow(View view, int id) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
