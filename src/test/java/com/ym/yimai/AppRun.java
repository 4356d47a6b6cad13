package com.ym.yimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.activity.MainActivity;
import com.ym.yimai.activity.NoticePayActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import backend.Pipeline;
import butterknife.internal.DebouncingOnClickListener;

/** What the tests share: waiting for the app's answers, a user who has logged in, and taps a user makes. */
public final class AppRun {
    private static Backend backend;

    private AppRun() {
    }

    /**
     * Runs the main looper until the condition holds (answers come from the backend stand-in on
     * OkHttp's threads and are posted to the main thread), failing after ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));  // a frame: layout passes run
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

    /** Taps what shows just text under root (e.g. a button without an id, a tab's title). */
    public static void clickText(View root, String text) {
        View shown = find(root, text(text));
        assertNotNull("nothing shows " + text, shown);
        tap(shown);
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
        backend = Backend.start();
        enableClicks();  // a new test: a click left pending by the last one must not block this one's
        return switchTo(userId);
    }

    /** After loginAs, logs another user in the same way, keeping the backend's data as it is. */
    public static String switchTo(String userId) {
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
     * Brings a signed application of the backend's data to status (Pipeline.PREPAID or later) as
     * its users would: its poster orders the prepayment on the pay screen, as the to-pay lists open
     * it, and from PAID on the balance too, and this test's own Backend.markPaid pays each order (no
     * payment app answers here); the later steps, which have tests of their own (the artist's
     * scan, ending the work), are then set in the data as they leave it. The user logged in stays.
     */
    public static void bringTo(int applId, int status) {
        JSONObject application = backend.find("applications", "appl_id", applId);
        String me = SpCache.getInstance(YmApplication.getInstance()).get("user_id", "");
        switchTo(application.getString("poster_id"));
        for (int type = 1; type <= (status >= Pipeline.PAID ? 2 : 1); type++) {
            Intent intent = new Intent(YmApplication.getInstance(), NoticePayActivity.class)
                    .putExtra("Appl_id", applId).putExtra("isPrepare", type == 1);
            NoticePayActivity pay = Robolectric.buildActivity(NoticePayActivity.class, intent).setup().get();
            TextView due = pay.findViewById(R.id.tv_notice_retainage);
            waitFor("the amount due", () -> due.length() > 0);
            click(pay.findViewById(R.id.tv_immediate_payment));
            idle(100);
            pay.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView().findViewById(R.id.tv_payment_work).performClick();
            int ordered = type;
            JSONObject[] order = new JSONObject[1];
            waitFor("the order", () -> (order[0] = order(applId, ordered)) != null);
            backend.markPaid(order[0].getString("order_id"));
        }
        switchTo(me);
        if (status >= Pipeline.WORKING) {
            application.put("status", status);
            application.put("end_work_art", status == Pipeline.ENDED);
            application.put("end_work_dem", status == Pipeline.ENDED);
        }
    }

    private static JSONObject order(int applId, int type) {
        for (Object row : backend.table("fee_orders")) {
            JSONObject order = (JSONObject) row;
            if (order.getIntValue("appl_id") == applId && order.getIntValue("type") == type) {
                return order;
            }
        }
        return null;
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

    /** The row of a list (RecyclerView) under root that shows text, or null. */
    public static View row(View root, String text) {
        View view = text(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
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

    /**
     * MainActivity, where LoginActivity leads, started afresh for the user of loginAs on a device
     * of their own (no IM token yet): waits until it has fetched user/me (YmApplication's user
     * fields) and the IM token, and connected.
     */
    public static MainActivity startMain() {
        SpCache cache = SpCache.getInstance(YmApplication.getInstance());
        String userId = cache.get("user_id", "");
        cache.put("RIM_Token", "");
        YmApplication.userId = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("user/me and im/token", () -> userId.equals(YmApplication.userId)
                && !cache.get("RIM_Token", "").isEmpty());
        return main;
    }

    /** Clicks the view and starts the screen the click asks for, which must be screen. */
    public static <T extends Activity> T open(View view, Class<T> screen) {
        view.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started for " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shown views whose text is exactly text. */
    public static Predicate<View> text(String text) {
        return v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText());
    }

    /** The first view of the screen (depth first) that matches, or null. */
    public static View find(Activity activity, Predicate<View> matches) {
        return find(activity.getWindow().getDecorView(), matches);
    }

    /** The first view of the tree under view (depth first) that matches, or null. */
    public static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** The screen that activity started last, which must be screen, created as Android creates it. */
    public static <T extends Activity> T next(Activity activity, Class<T> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view with this id in the list row (a child of a RecyclerView or ListView) that holds view. */
    public static View inRow(View view, int id) {
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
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
