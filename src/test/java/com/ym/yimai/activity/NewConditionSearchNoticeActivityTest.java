/*
 * Checks NewConditionSearchNoticeActivity's notice list. It applies the gender drop-down and the
 * ConditionSearchTGActivity tag picker, whose result is handed back by hand with receiveResult.
 * The two filters combine, and clearing gender keeps the tag. Tapping a notice must open its
 * detail page with the notice's id.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** Finding work: the notice search with its drop-down filters and the tag picker. */
@RunWith(RobolectricTestRunner.class)
public class NewConditionSearchNoticeActivityTest {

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
    public void theFiltersNarrowTheNoticesAndAResultOpensItsDetail() {
        NewConditionSearchNoticeActivity search = Robolectric.buildActivity(NewConditionSearchNoticeActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        AppRun.waitFor("the open notices", () -> shows(screen, "春季时装秀") && shows(screen, "都市剧《晴天》"));

        // rl_sex opens the gender choices. After picking 男 the fashion show, which has no role for
        // men, must drop out.
        search.findViewById(R.id.rl_sex).performClick();
        Taps.tapText(screen, "男");
        AppRun.waitFor("the roles for men", () -> !shows(screen, "春季时装秀"));
        // The role row is matched by prefix because its text carries more after the role name.
        assertNotNull(Taps.find(screen, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("男一号")));

        Taps.tapText(screen, "条件筛选");
        Intent pick = shadowOf(search).getNextStartedActivity();
        ConditionSearchTGActivity picker = Robolectric.buildActivity(ConditionSearchTGActivity.class, pick).setup().get();
        View pickerScreen = picker.getWindow().getDecorView();
        // Tapping the category 演出 loads its tags; the test waits for the first one before checking
        // the others.
        Taps.tapText(pickerScreen, "演出");
        AppRun.waitFor("the performance tags", () -> shows(pickerScreen, "走秀模特"));
        assertTrue(shows(pickerScreen, "话剧演员") && !shows(pickerScreen, "平面模特"));  // a film crew's tag
        Taps.tapText(pickerScreen, "走秀模特");
        picker.findViewById(R.id.tv_search).performClick();
        // Robolectric does not pass the picker's result back, so it is delivered to the search
        // under the intent that started it.
        shadowOf(search).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Male plus the catwalk tag matches no role, so the no-data image must show.
        AppRun.waitFor("no role for a male catwalk model", () -> search.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);

        search.findViewById(R.id.rl_sex).performClick();
        // Clearing gender keeps the catwalk tag: the fashion show must come back and the drama
        // must stay out.
        Taps.tapText(screen, "性别不限");
        AppRun.waitFor("the fashion show", () -> search.findViewById(R.id.iv_no_data).getVisibility() == View.GONE
                && shows(screen, "春季时装秀") && !shows(screen, "都市剧《晴天》"));
        Taps.tapText(screen, "春季时装秀");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NoticeDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page gets the notice's id as an int extra, 1402 for this notice.
        assertEquals(1402, detail.getIntExtra("noticeId", 0));
    }
}
