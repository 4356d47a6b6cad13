/*
 * Exercises the poster's side of contracts for user 10901. contracts() opens SignedNoticeActivity
 * with the extras a push gives it and waits for a role's row. One test then signs and follows the
 * intent to NoticePayActivity. The other opens a role's artist list in MoreRoleSignListActivity
 * and cancels one artist. Each result is checked on application rows 612 and 614 in the backend.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Pipeline;

/**
 * J7, the poster's contracts to sign (SignedNoticeActivity as its push opens it): signing one the
 * artist signed (SigningNoticeActivity) goes on to the prepayment; a role with several artists
 * (MoreRoleSignListActivity) where one of them is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")  // a screen that shows every row
public class SignedNoticeActivityTest {
    private static final String POSTER = "10901";
    private static Backend backend;
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void signAndGoOnToThePrepayment() {
        RecyclerView rows = contracts("女二号苏晚");
        // The row's 立即签约 control is tapped by its text, which starts SigningNoticeActivity for
        // that application.
        AppRun.clickText(AppRun.row(rows, "女二号苏晚"), "立即签约");
        Intent intent = AppRun.started((Activity) rows.getContext(), SigningNoticeActivity.class);
        SigningNoticeActivity signing = Robolectric.buildActivity(SigningNoticeActivity.class, intent).setup().get();
        signing.findViewById(R.id.tv_sign).performClick();
        Intent pay = AppRun.started(signing, NoticePayActivity.class);
        // The prepayment screen gets the application id as Appl_id, 612 here, and by then the
        // application is already Pipeline.SIGNED.
        assertEquals(612, pay.getIntExtra("Appl_id", 0));
        assertEquals(Pipeline.SIGNED, backend.find("applications", "appl_id", 612).getIntValue("status"));
    }

    @Test
    public void cancelOneOfTheArtistsOfARole() {
        RecyclerView rows = contracts("咖啡店老板");
        // A role with several artists opens MoreRoleSignListActivity from tv_view_detail.
        AppRun.row(rows, "咖啡店老板").findViewById(R.id.tv_view_detail).performClick();
        Intent intent = AppRun.started((Activity) rows.getContext(), MoreRoleSignListActivity.class);
        RecyclerView artists = Robolectric.buildActivity(MoreRoleSignListActivity.class, intent).setup().get().findViewById(R.id.recyclerview_y);
        // Both artists must be listed before one is cancelled, so that the missing row checked
        // later shows a removal.
        AppRun.waitFor("the role's artists", () -> AppRun.row(artists, "周可") != null && AppRun.row(artists, "陈一鸣") != null);
        AppRun.row(artists, "周可").findViewById(R.id.tv_cancel_cooperation).performClick();
        // Cancelling asks in a dialog; tv_think confirms it.
        AppRun.waitForDialog((MoreRoleSignListActivity) artists.getContext()).findViewById(R.id.tv_think).performClick();
        AppRun.waitFor("the list without them", () -> AppRun.row(artists, "周可") == null);
        // The cancelled artist's application is 614.
        assertEquals(Pipeline.CANCELLED, backend.find("applications", "appl_id", 614).getIntValue("status"));
    }

    /** The verified poster's contracts to sign, as their push opens them, loaded. */
    private RecyclerView contracts(String role) {
        AppRun.loginAs(POSTER);
        // The poster is marked verified on the backend before the main screen starts.
        backend.find("users", "user_id", POSTER).put("verified", true);
        AppRun.startMain();
        // fromJPush and currentActivity are the extras a push opens this screen with;
        // currentActivity names MainActivity.
        RecyclerView rows = Robolectric.buildActivity(SignedNoticeActivity.class, new Intent(app, SignedNoticeActivity.class)
                .putExtra("fromJPush", true).putExtra("currentActivity", MainActivity.class.getName())).setup().get().findViewById(R.id.recyclerview);
        AppRun.waitFor("the contracts", () -> AppRun.row(rows, role) != null);
        return rows;
    }
}
