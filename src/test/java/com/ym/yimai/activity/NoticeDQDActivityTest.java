/*
 * Runs the artist, user 80002, through ending work that application 8004 has in progress, and then
 * rating it. The screen is built twice: once to end the work from the 开工中 tab, and once more to
 * reach the ended work under the 已收工 tab. There the same button must start RatingActivity.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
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

/** The artist's check-in status (Mine → 待签到): ending the work, then rating it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NoticeDQDActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Test
    public void theArtistEndsTheWorkThenRatesIt() {
        AppRun.loginAs("80002");
        // The application is set to WORKING before the screen loads, so it is listed under 开工中.
        AppRun.bringTo(8004, Pipeline.WORKING);
        NoticeDQDActivity status = Robolectric.buildActivity(NoticeDQDActivity.class).setup().get();
        View root = status.getWindow().getDecorView();
        AppRun.text(root, "开工中").performClick();
        AppRun.waitFor("the work in progress", () -> AppRun.row(root, "路人乙") != null);

        AppRun.row(root, "路人乙").findViewById(R.id.tv_evaluate_end_work).performClick();
        AppRun.idle(100);
        // The end-work button opens a dialog fragment tagged RDialog; tv_think confirms.
        status.getSupportFragmentManager().findFragmentByTag("RDialog").getView().findViewById(R.id.tv_think).performClick();
        JSONObject application = backend.find("applications", "appl_id", 8004);
        // The artist's flag, end_work_art, is waited on. Ending from the artist's side must also
        // leave the status ENDED.
        AppRun.waitFor("the work to end", () -> application.getBooleanValue("end_work_art"));
        assertEquals(Pipeline.ENDED, application.getIntValue("status"));

        // A fresh screen loads the lists again, so the ended work shows up under 已收工.
        NoticeDQDActivity again = Robolectric.buildActivity(NoticeDQDActivity.class).setup().get();
        View finished = again.getWindow().getDecorView();
        AppRun.text(finished, "已收工").performClick();
        AppRun.waitFor("the finished work", () -> AppRun.row(finished, "艺人方已结束工作") != null);
        // The ended row is found by its status text. Its end-work button now starts RatingActivity
        // with appl_id 8004.
        AppRun.row(finished, "艺人方已结束工作").findViewById(R.id.tv_evaluate_end_work).performClick();
        Intent rating = shadowOf(again).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(8004, rating.getIntExtra("appl_id", 0));
    }
}
