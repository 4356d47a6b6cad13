/*
 * Robolectric tests of the Mine tab: the user's name, the counts on a poster's notice rows, and
 * the screen each row opens. mine() taps the tab by its label and returns the MineFragment's view,
 * with tap() searching the view tree for that label. The first test walks a table of rows, each
 * given by a view id or by its visible text, clicks each one and checks the activity it started;
 * the second reads three count fields for a user who has posted notices.
 */
package com.ym.yimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.activity.AboutUsActivity;
import com.ym.yimai.activity.CollectionedNoticeActivity;
import com.ym.yimai.activity.HelpActivity;
import com.ym.yimai.activity.IdentityAuthenticationActivity;
import com.ym.yimai.activity.InvitationActivity;
import com.ym.yimai.activity.MainActivity;
import com.ym.yimai.activity.NoticeCWHXRActivity;
import com.ym.yimai.activity.NoticeDKGActivity;
import com.ym.yimai.activity.NoticeDQDActivity;
import com.ym.yimai.activity.NoticeDQRQYActivity;
import com.ym.yimai.activity.NoticeDQYTActivity;
import com.ym.yimai.activity.NoticeXZHXRActivity;
import com.ym.yimai.activity.NoticeYBMActivity;
import com.ym.yimai.activity.NoticeYFBActivity;
import com.ym.yimai.activity.PersonalPageNewActivity;
import com.ym.yimai.activity.RatingListActivity;
import com.ym.yimai.activity.SetActivity;
import com.ym.yimai.activity.VipActivity;
import com.ym.yimai.activity.WalletActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The Mine tab: the user from user/me, and each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void backend() {
        // Starts the backend once for the class, before any test logs in.
        Backend.start();
    }

    @Before
    public void clicks() {
        // Runs before each test, ahead of the clicks both tests rely on.
        AppRun.enableClicks();
    }

    @Test
    public void showsTheUserAndEveryRowOpensItsScreen() {
        AppRun.loginAs("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(main);
        TextView name = mine.findViewById(R.id.tv_user_name);
        // The name comes from the backend after the screen opens, so the test waits until it
        // matches before checking anything else.
        AppRun.waitFor("the user's name", () -> "林小雨".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_apply_real_name).getVisibility());

        // Each entry pairs an Integer view id or a String label with the activity class the click
        // must start; the view id and String cases are told apart below.
        Object[][] rows = {
                {R.id.iv_apply_real_name, IdentityAuthenticationActivity.class},
                {"已发布通告", NoticeYFBActivity.class}, {"待选通告", NoticeXZHXRActivity.class},
                {"合作签约", NoticeDQYTActivity.class}, {"待开工的通告", NoticeDKGActivity.class},
                {"已报名", NoticeYBMActivity.class}, {"已确认", NoticeCWHXRActivity.class},
                {"待确认签约", NoticeDQRQYActivity.class}, {"扫码签到", NoticeDQDActivity.class},
                {R.id.rl_head, PersonalPageNewActivity.class}, {R.id.rl_person, PersonalPageNewActivity.class},
                {R.id.rl_wallet, WalletActivity.class}, {R.id.rl_my_rating, RatingListActivity.class},
                {R.id.rl_collectioned_notice, CollectionedNoticeActivity.class}, {"会员中心", VipActivity.class},
                {R.id.rl_help, HelpActivity.class}, {R.id.rl_about_yimai, AboutUsActivity.class},
                {R.id.rl_invitation, InvitationActivity.class}, {R.id.rl_set, SetActivity.class}};
        // Clears the intents started while the main screen came up, so the first check reads the
        // first row's click.
        shadowOf(main).clearNextStartedActivities();
        for (Object[] row : rows) {
            AppRun.idle(0);  // ButterKnife takes one click a frame
            if (row[0] instanceof String) {  // a row that shows its name
                AppRun.clickText(mine, (String) row[0]);
            } else {
                mine.findViewById((Integer) row[0]).performClick();
            }
            Intent next = shadowOf(main).getNextStartedActivity();
            // A click that started nothing yields "nothing", so the assertion reports the expected
            // class name instead of failing on a null intent.
            assertEquals(((Class<?>) row[1]).getName(), next == null ? "nothing" : next.getComponent().getClassName());
        }
    }

    @Test
    public void aPostersRowsCountTheirNoticesAndCastings() {
        AppRun.loginAs("10901");
        View mine = mine(Robolectric.buildActivity(MainActivity.class).setup().get());
        TextView posted = mine.findViewById(R.id.tv_notice_issued);
        // The counts arrive from the backend, so the test waits until the issued count has any
        // text.
        AppRun.waitFor("the counts", () -> posted.length() > 0);
        // The three counts are joined with spaces so one assertion reports all three at once.
        assertEquals("2 3 5", posted.getText() + " " + ((TextView) mine.findViewById(R.id.tv_notice_enrolment)).getText()
                + " " + ((TextView) mine.findViewById(R.id.tv_notice_signed)).getText());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_notice_start).getVisibility());  // nothing prepaid
    }

    /** The Mine tab of the main screen, tapped. */
    private static View mine(MainActivity main) {
        // Taps the tab by its localized label, then scans the activity's fragments; if several are
        // MineFragments the last one's view is returned, and null if there is none.
        tap(main.getWindow().getDecorView(), main.getString(R.string.mine));
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            mine = fragment instanceof MineFragment ? fragment.getView() : mine;
        }
        return mine;
    }

    /** Taps the view that shows text, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        // Searches depth first, so every TextView whose text equals the label gets tapped, not
        // just the first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            // Walks up from the matching text to the first ancestor that has a click listener and
            // clicks that ancestor.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
