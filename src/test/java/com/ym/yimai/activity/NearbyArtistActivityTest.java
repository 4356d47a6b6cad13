/*
 * Checks NearbyArtistActivity against the Backend's artists. It reads the count text, opens the
 * list popup from that text, filters the list by gender and opens a profile from the list. login
 * sets the static user id and coordinates before the activity is built.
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

/** Artists near me: the count on the map and the list popup with its filters (the map draws nothing here). */
@RunWith(RobolectricTestRunner.class)
public class NearbyArtistActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void login() {
        AppRun.loginAs("10001");
        // The static id is set by hand because this test never starts MainActivity, the screen
        // that loads the user.
        YmApplication.userId = "10001";
        // Where MainActivity's location leaves the user: the centre of Chengdu.
        YmApplication.latitude = 30.5728;
        YmApplication.longitude = 104.0668;
    }

    @Test
    public void theArtistsAroundMeAreCountedListedAndFiltered() {
        NearbyArtistActivity map = Robolectric.buildActivity(NearbyArtistActivity.class).setup().get();
        TextView count = map.findViewById(R.id.tv_round_artist_num);
        // The text must match exactly, so the check passes only once exactly two artists are found
        // around the coordinates set in login.
        AppRun.waitFor("the count", () -> count.getText().toString().equals("附近发现2个艺人"));

        count.performClick();
        View screen = map.getWindow().getDecorView();
        AppRun.waitFor("the list", () -> shows(screen, "陈思远") && shows(screen, "王美琪"));
        // The third artist must not appear in the list at all.
        assertTrue(!shows(screen, "李娜"));

        // rl_gender opens the gender choices. After picking 女 the male artist must drop out, and
        // tapping the remaining artist must open PersonalPageNewOActivity for user 1402.
        Taps.find(screen, v -> v.getId() == R.id.rl_gender).performClick();
        Taps.tapText(screen, "女");
        AppRun.waitFor("the women near me", () -> !shows(screen, "陈思远"));
        Taps.tapText(screen, "王美琪");
        Intent profile = shadowOf(map).getNextStartedActivity();
        assertEquals(PersonalPageNewOActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1402", profile.getStringExtra("userId"));
    }
}
