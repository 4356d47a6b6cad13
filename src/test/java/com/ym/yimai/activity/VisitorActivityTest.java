/*
 * Drives the app through its message tab against a backend started for the class. It follows the
 * latest-visitor entry to the visitors grid and on to a homepage, and the notice entry to the
 * announcements and one announcement. It then checks the expired-session redirect, and that
 * viewing another user's homepage puts the viewer on that user's visitor list. Screens are located
 * by the text they show, and each network answer is awaited with AppRun.waitFor before the next
 * step. Started activities are read back from the application's Robolectric shadow rather than
 * run.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.AppRun.find;
import static com.ym.yimai.AppRun.open;
import static com.ym.yimai.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;
import com.ym.yimai.YmApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The message tab's entries: the latest visitor leads to the visitors grid and on to a visitor's
 * homepage, the platform notice to the announcements and one announcement. When the session has
 * expired, the visitors screen sends the user to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {

    /**
     * Runs once for the whole class; the first test starts the backend again part-way through, so
     * it leaves state behind for whichever test runs after it.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void theMessageTabLeadsToVisitorsAndAnnouncements() {
        AppRun.loginAs("10602");
        MainActivity main = AppRun.startMain();
        ((View) find(main, text(main.getString(R.string.message))).getParent()).performClick();
        // This line only appears once msg_center/overview has answered, so it marks the moment the
        // tab's entries are filled.
        AppRun.waitFor("msg_center/overview", () -> find(main, text("周导演等2人查看了您的主页")) != null);
        View visitorEntry = entry(main, main.getString(R.string.have_visitor));
        Activity visitors = open(visitorEntry, VisitorActivity.class);
        AppRun.waitFor("user/visitor", () -> find(visitors, text("林小雨")) != null);
        entry(visitors, "周导演").performClick();
        // getNextStartedActivity removes and returns the intent the click queued, so the homepage
        // is checked only by its target class and its userId extra.
        Intent homepage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalPageNewOActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("10601", homepage.getStringExtra("userId"));

        ((RecyclerView) visitorEntry.getParent().getParent()).scrollToPosition(1);
        AppRun.waitFor("the notice entry", () -> find(main, text("通告酬劳由平台担保，工作结束后结算到钱包。")) != null);
        Activity notices = open(entry(main, main.getString(R.string.ym_xy)), AnnouncementActivity.class);
        AppRun.waitFor("notice", () -> find(notices, text("五一假期客服安排")) != null);
        Activity detail = open(entry(notices, "平台担保交易上线"), AnnouncementDetailActivity.class);
        assertNotNull(find(detail, text("通告酬劳由平台担保，工作结束后结算到钱包。")));

        Backend.start();  // the session has expired: the backend knows the token no more
        // A fresh VisitorActivity requests its list with the token the restarted backend no longer
        // knows, and the failure must send it to LoginActivity.
        Robolectric.buildActivity(VisitorActivity.class).setup();
        // nextStartedClass removes one queued intent on each poll, so intents queued earlier are
        // drained until the login one turns up.
        AppRun.waitFor("the login screen", () -> LoginActivity.class.getName().equals(
                nextStartedClass()));
        assertEquals(main.getString(R.string.failure_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVisitToAnotherUsersHomepageListsMeAmongTheirVisitors() {
        AppRun.loginAs("10001");
        // Sets the application-wide userId as well as logging in.
        YmApplication.userId = "10001";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalPageNewOActivity.class).putExtra("userId", "10601");
        View page = Robolectric.buildActivity(PersonalPageNewOActivity.class, open).setup().get().getWindow().getDecorView();
        AppRun.waitFor("his homepage", () -> Taps.shows(page, "周导演"));
        // Switches to user 10601, the owner of the visited page, whose visitor list should now
        // show the visitor's name.
        AppRun.switchTo("10601");
        Activity visitors = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        AppRun.waitFor("me among his visitors", () -> find(visitors, text("林小雨")) != null);
    }

    /**
     * Returns the class name of the next queued started intent, or null when none is queued or it
     * has no component; each call removes that intent from the queue.
     */
    private static String nextStartedClass() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The clickable row (ll_item) that shows the text. */
    private static View entry(Activity activity, String shown) {
        // Matches on the ll_item id first and only then looks for the text inside, so the row
        // itself is returned rather than the text view within it.
        return find(activity, v -> v.getId() == R.id.ll_item && find(v, text(shown)) != null);
    }
}
