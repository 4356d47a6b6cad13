/*
 * Walks the poster, user 10901, through NoticeDQYTActivity's three tabs, each held by its own
 * fragment class. The role helper waits for a role's row in the given fragment's list. The artists
 * helper builds ViewSignUpOrStayPayListActivity from the intent a row started and waits for one
 * artist's row. The same list screen is opened from both the signing tab and the prepayment tab,
 * and isStayPay tells them apart. Only in the prepayment tab may an artist's pay button open
 * NoticePayActivity.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.fragment.NoticeDQYFragment;
import com.ym.yimai.fragment.NoticeDYFFragment;
import com.ym.yimai.fragment.NoticeQYZFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * J7, the poster following the signing (NoticeDQYTActivity as the Mine tab opens it): the
 * candidates waiting for a contract, the roles being signed and their artists, the roles whose
 * prepayment is due and paying it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")  // a screen that shows every row
public class NoticeDQYTActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void followTheSigningUpToThePrepayment() {
        AppRun.loginAs("10901");
        // The main screen is run first for the user, as the app does before the Mine tab opens
        // this screen.
        AppRun.startMain();
        NoticeDQYTActivity tabs = Robolectric.buildActivity(NoticeDQYTActivity.class).setup().get();
        role(tabs, NoticeDQYFragment.class, "平面模特").findViewById(R.id.tv_view_invite).performClick();
        // The candidates tab's invite view must open ViewCandidateListActivity for role 6012.
        assertEquals(6012, AppRun.started(tabs, ViewCandidateListActivity.class).getIntExtra("id", 0));

        AppRun.text(tabs.getWindow().getDecorView(), "签约中").performClick();
        role(tabs, NoticeQYZFragment.class, "咖啡店老板").findViewById(R.id.tv_view_invite).performClick();
        // The signing list is the same activity the prepayment tab opens, here started without
        // isStayPay.
        RecyclerView artists = artists(AppRun.started(tabs, ViewSignUpOrStayPayListActivity.class), "周可");
        assertEquals("等待艺人确认合作", status(artists, "陈一鸣"));
        // An artist who has not yet confirmed must have no visible pay button.
        assertFalse(AppRun.row(artists, "陈一鸣").findViewById(R.id.tv_pay_view).isShown());

        AppRun.text(tabs.getWindow().getDecorView(), "待预付").performClick();
        role(tabs, NoticeDYFFragment.class, "平面模特").findViewById(R.id.tv_view_invite).performClick();
        Intent stayPay = AppRun.started(tabs, ViewSignUpOrStayPayListActivity.class);
        // The same list activity is marked as the prepayment list by this extra.
        assertTrue(stayPay.getBooleanExtra("isStayPay", false));
        artists = artists(stayPay, "周可");
        assertEquals("艺人已确认合作，等待支付预付款", status(artists, "周可"));
        AppRun.row(artists, "周可").findViewById(R.id.tv_pay_view).performClick();
        // The RecyclerView's context is the list activity, so it is the activity whose started
        // intent gets checked.
        Intent pay = AppRun.started((android.app.Activity) artists.getContext(), NoticePayActivity.class);
        assertEquals(615, pay.getIntExtra("Appl_id", 0));
        // The pay screen receives the application id 615 under the key Appl_id, and isPrepare true
        // for a prepayment.
        assertTrue(pay.getBooleanExtra("isPrepare", false));
    }

    /** The row of a role in the tab's list, once loaded. */
    private static View role(NoticeDQYTActivity tabs, Class<? extends Fragment> tab, String role) {
        // One-slot array so the lambda can store the row it found.
        View[] row = new View[1];
        AppRun.waitFor(role + " in " + tab.getSimpleName(), () -> {
            // Every poll scans all fragments of the given class that have a view. A later match
            // overwrites an earlier one, and the wait ends once any has the row.
            for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(fragment) && fragment.getView() != null) {
                    row[0] = AppRun.row(fragment.getView().findViewById(R.id.recyclerview), role);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static RecyclerView artists(Intent intent, String artist) {
        // The list activity is built from the intent the role row started, so it gets that row's
        // extras.
        RecyclerView rows = Robolectric.buildActivity(ViewSignUpOrStayPayListActivity.class, intent).setup().get().findViewById(R.id.recyclerview);
        AppRun.waitFor("the artists", () -> AppRun.row(rows, artist) != null);
        return rows;
    }

    private static String status(RecyclerView rows, String artist) {
        // Reads the status text of the artist's row; the row must already be loaded.
        return ((TextView) AppRun.row(rows, artist).findViewById(R.id.tv_status)).getText().toString();
    }
}
