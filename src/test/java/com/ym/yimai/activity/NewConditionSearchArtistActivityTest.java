/*
 * Runs NewConditionSearchArtistActivity in invite mode, started with roleId and noticeId extras.
 * It chains the search to the ConditionSearchYRActivity tag picker by hand: the picker is built
 * from the intent the search started, and the picker's result code and intent go back through
 * receiveResult. The tags, then a keyword, narrow the list. Tapping an artist must open their
 * profile carrying the invite extras.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

/** Finding artists: the keyword, the tag picker and, in invite mode, the profile to invite. */
@RunWith(RobolectricTestRunner.class)
public class NewConditionSearchArtistActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void login() {
        AppRun.loginAs("10001");
        YmApplication.userId = "10001";
    }

    @Test
    public void tagsAndAKeywordFindTheArtistToInvite() {
        // These two extras put the screen in invite mode and must reach the profile intent
        // unchanged; noticeId is an int here.
        Intent invite = new Intent().putExtra("roleId", "140102").putExtra("noticeId", 1401);
        NewConditionSearchArtistActivity search = Robolectric.buildActivity(NewConditionSearchArtistActivity.class,
                invite.setClassName("com.ym.yimai", NewConditionSearchArtistActivity.class.getName())).setup().get();
        View screen = search.getWindow().getDecorView();
        AppRun.waitFor("the artists", () -> shows(screen, "林小雨"));

        Taps.tapText(screen, "条件筛选");
        Intent pick = shadowOf(search).getNextStartedActivity();
        // The picker is built from the very intent the search started, so the extras the search
        // passed reach it.
        ConditionSearchYRActivity picker = Robolectric.buildActivity(ConditionSearchYRActivity.class, pick).setup().get();
        View pickerScreen = picker.getWindow().getDecorView();
        AppRun.waitFor("the professions and looks", () -> shows(pickerScreen, "演员") && shows(pickerScreen, "阳光"));
        // A profession must be tapped before its kinds are listed, hence the wait for 影视演员.
        Taps.tapText(pickerScreen, "演员");
        AppRun.waitFor("the kinds of actor", () -> shows(pickerScreen, "影视演员"));
        Taps.tapText(pickerScreen, "影视演员");
        Taps.tapText(pickerScreen, "阳光");
        picker.findViewById(R.id.tv_search).performClick();
        // Robolectric does not carry results between activities, so the picker's result is handed
        // back by hand, under the intent that started it.
        shadowOf(search).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.waitFor("the sunny film actor", () -> shows(screen, "陈思远") && !shows(screen, "林小雨") && !shows(screen, "王美琪"));

        ((EditText) search.findViewById(R.id.et_search)).setText("王");
        // The keyword narrows the tag-filtered list. A keyword that matches no remaining artist
        // must show iv_no_data, and one that matches must hide it again.
        AppRun.waitFor("nobody", () -> search.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.et_search)).setText("陈");
        AppRun.waitFor("him again", () -> search.findViewById(R.id.iv_no_data).getVisibility() == View.GONE);

        Taps.tapText(screen, "陈思远");
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalPageNewOActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the tapped artist's id, plus roleId and noticeId copied from the
        // search's own intent.
        assertEquals("1401", profile.getStringExtra("userId"));
        assertEquals("140102", profile.getStringExtra("roleId"));
        assertEquals(1401, profile.getIntExtra("noticeId", 0));
    }
}
