/*
 * Logs in as user 1404 and opens the publish result screen for notice 1401. It follows the
 * recommend link to the suggested-artist list, checks which artists appear, checks that the header
 * count equals the visible rows, and checks that tapping an artist opens their profile with that
 * user's id.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;
import com.ym.yimai.YmApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** After publishing: the artists whose profession fits, as the publish result screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class GuessLookingActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void login() {
        AppRun.loginAs("1404");
        // The static YmApplication.userId is set alongside the login.
        YmApplication.userId = "1404";
    }

    @Test
    public void theFittingArtistsAreCountedAndOpenTheirHomepage() {
        // An explicit component intent with noticeId, the extra that tells the result screen which
        // notice was published.
        Intent published = new Intent().setClassName("com.ym.yimai", PublishResultActivity.class.getName()).putExtra("noticeId", 1401);
        PublishResultActivity result = Robolectric.buildActivity(PublishResultActivity.class, published).setup().get();
        result.findViewById(R.id.tv_view_recommend).performClick();
        GuessLookingActivity guess = Robolectric.buildActivity(GuessLookingActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        View screen = guess.getWindow().getDecorView();
        TextView count = guess.findViewById(R.id.tv_guess);
        // The list loads asynchronously, so the fitting names are awaited; the next line checks
        // that an artist who does not fit is absent.
        AppRun.waitFor("the actors", () -> shows(screen, "陈思远") && shows(screen, "林小雨"));
        assertTrue(!shows(screen, "王美琪"));
        // The expected count comes from the visible name rows, not a fixed number: three shown
        // rows require the header 合适的候选人（3）.
        int rows = Taps.count(screen, v -> v.getId() == R.id.tv_name_p && v.isShown());
        assertEquals("合适的候选人（" + rows + "）", count.getText().toString());

        Taps.tapText(screen, "陈思远");
        Intent profile = shadowOf(guess).getNextStartedActivity();
        assertEquals(PersonalPageNewOActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the artist's id as a string extra.
        assertEquals("1401", profile.getStringExtra("userId"));
    }
}
