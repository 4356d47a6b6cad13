/*
 * Checks that the Following tab lists a user the logged-in user follows and that tapping that user
 * opens their homepage. The test logs in as 1402, taps the tab by its label, waits for the
 * followed user's name, taps that name and reads the intent it started.
 */
package com.ym.yimai.fragment;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ym.yimai.AppRun;
import com.ym.yimai.Taps;
import com.ym.yimai.activity.MainActivity;
import com.ym.yimai.activity.PersonalPageNewOActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The Following tab: the users I follow, each opening their homepage. */
@RunWith(RobolectricTestRunner.class)
public class MineFocusFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void theFollowingTabListsWhomIFollow() {
        AppRun.loginAs("1402");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // The tab is found by its visible label, not by a view id.
        Taps.tapText(screen, "关注");
        // The list loads asynchronously, so the test waits until the followed user's name is on
        // screen before tapping it.
        AppRun.waitFor("the followed artist", () -> shows(screen, "陈思远"));

        Taps.tapText(screen, "陈思远");
        Intent profile = shadowOf(main).getNextStartedActivity();
        // A followed user is someone else, so the homepage opened is PersonalPageNewOActivity,
        // with user 1401's id as its userId extra.
        assertEquals(PersonalPageNewOActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1401", profile.getStringExtra("userId"));
    }
}
