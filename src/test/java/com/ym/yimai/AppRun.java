package com.ym.yimai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/** What the tests share: waiting for the app's answers, a user who has logged in, and taps a user makes. */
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

    /** Waits until the screen starts another one (answers come first) and returns its Intent. */
    public static Intent waitForStart(Activity screen) {
        Intent[] started = new Intent[1];
        waitFor("a screen started from " + screen.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Taps the view under root that shows just text (e.g. a button without an id, a tab's title). */
    public static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !(view instanceof TextView) || !text.contentEquals(((TextView) view).getText()));
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        tap(found.get(0));
    }

    /** Taps view as a finger does: the click goes to it or to the nearest parent that takes clicks. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits until the screen shows one of the app's popups (an RDialog) and returns its dialog. */
    public static Dialog waitForDialog(FragmentActivity screen) {
        DialogFragment[] popup = new DialogFragment[1];
        waitFor("a popup on " + screen.getClass().getSimpleName(), () -> (popup[0] = (DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("RDialog")) != null && popup[0].getDialog() != null);
        return popup[0].getDialog();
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
     * A user who has just signed in and not finished first-time setup: the row added to the
     * backend's users, its token only in the Authorization header, as LoginActivity leaves it.
     */
    public static String signedIn(Backend backend, JSONObject user) {
        backend.table("users").add(user);
        String token = backend.issueToken(user);
        SpCache.getInstance(YmApplication.getInstance()).put("user_id", user.getString("user_id"));
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", token);
        RxHttpUtils.getInstance().addCommonHeaders(headers);
        return token;
    }

    /** The item view a user taps at position of a list on screen (once it is laid out). */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("item " + position + " on screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));  // a frame: the layout pass
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes clicks on ButterKnife's bindings again: after a click they wait for a re-enable it posts
     * to the main looper, which Robolectric drops when a test ends right after a click.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
