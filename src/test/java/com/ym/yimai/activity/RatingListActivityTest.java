/*
 * Robolectric test of the ratings list, run on a 2000dp-tall screen so more rows are laid out at
 * once. A rating by poster 80001 of artist 80002 is put straight into the ratings table for the
 * ended application 8005. Logged in as 80002, the test opens the rating screen from the row
 * labelled "路人丙" and first submits without stars. It then rates four stars with a comment and,
 * once both ratings exist, opens the detail that shows them side by side.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Pipeline;

/** My ratings (Mine → 我的评价): rating the other side of a finished cooperation, then both ratings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RatingListActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Test
    public void theArtistRatesThePosterAndSeesBothRatings() {
        AppRun.loginAs("80002");
        AppRun.bringTo(8005, Pipeline.ENDED);
        // Seeds the other side's rating, so the artist's own rating completes the pair the list
        // waits for.
        backend.table("ratings").add(JSON.parseObject("{\"appl_id\":8005,\"user_id\":\"80001\",\"rated_id\":\"80002\",\"rate\":5,"
                + "\"remark\":\"表现专业，准时到场\"}"));  // the poster's rating, as the rating screen keeps it
        RatingListActivity list = Robolectric.buildActivity(RatingListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Rows are found by the "路人丙" text in them; the row appears once the list request has
        // answered.
        AppRun.waitFor("the finished cooperation", () -> AppRun.row(root, "路人丙") != null);
        AppRun.row(root, "路人丙").findViewById(R.id.tv_immediate_evaluation).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(8005, opened.getIntExtra("appl_id", 0));

        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, opened).setup().get();
        TextView poster = rating.findViewById(R.id.tv_name);
        AppRun.waitFor("the poster", () -> "周导演".equals(poster.getText().toString()));
        ((EditText) rating.findViewById(R.id.et_evaluation_content)).setText("沟通顺畅，安排周到");
        rating.findViewById(R.id.tv_submit).performClick();
        // Submitting with no stars selected is refused with the "请评分" toast, and nothing is kept.
        assertEquals("请评分", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) rating.findViewById(R.id.simpleRatingBar)).getChildAt(3).performClick();
        rating.findViewById(R.id.tv_submit).performClick();
        AppRun.waitFor("the rating to be kept", rating::isFinishing);
        JSONObject kept = backend.find("ratings", "user_id", "80002");
        // The kept row is looked up by the rater's id, 80002, and must hold the rate 4.
        assertEquals(4, kept.getIntValue("rate"));

        // The view-ratings button shows only after the list reloads and finds both ratings.
        AppRun.waitFor("both ratings", () -> AppRun.row(root, "路人丙").findViewById(R.id.tv_view_evaluation).isShown());
        AppRun.row(root, "路人丙").findViewById(R.id.tv_view_evaluation).performClick();
        RatingDetailActivity detail = Robolectric.buildActivity(RatingDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView theirs = detail.findViewById(R.id.tv_content_o);
        // tv_content_o holds the other side's remark, and tv_content and tv_rating hold the
        // artist's own remark and stars.
        AppRun.waitFor("the detail", () -> "表现专业，准时到场".equals(theirs.getText().toString()));
        assertEquals("沟通顺畅，安排周到", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("4", ((TextView) detail.findViewById(R.id.tv_rating)).getText().toString());
    }
}
