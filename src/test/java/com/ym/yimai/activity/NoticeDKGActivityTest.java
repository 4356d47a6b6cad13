/*
 * Follows the start of work between the poster, user 80001, and the artist, user 80002. Before any
 * screen is built, AppRun.bringTo sets each application to a Pipeline stage. The tests then open
 * NoticeDKGActivity, ViewStartUpDetailActivity, SweepSignActivity and the artist's check-in
 * screens. They check what each screen shows or starts, and the application rows the backend
 * stores. The h2000dp qualifier gives the screens a tall window for their lists.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.zxing.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;
import backend.Pipeline;

/** The poster's work status (Mine → 开工管理): the tabs, the details per role, starting and ending the work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NoticeDKGActivityTest {
    /**
     * Started once for the class and read through find to check application status and end-of-work
     * flags.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    /** The start-up details of a role, as the tab of that type opens them. */
    private static ViewStartUpDetailActivity detail(int roleId, int startUpType) {
        // The extras use the same keys, id and startUpType, that the status tab's row puts on its
        // intent; the first test checks this.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewStartUpDetailActivity.class)
                .putExtra("id", roleId).putExtra("startUpType", startUpType);
        ViewStartUpDetailActivity detail = Robolectric.buildActivity(ViewStartUpDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The artist's row shows up only after the screen's data loads, so every caller gets a
        // detail whose list is filled.
        AppRun.waitFor("the artist's row", () -> AppRun.row(root, "白小鹿") != null);
        return detail;
    }

    @Test
    public void thePosterFollowsEachRoleFromTheStatusTabs() {
        AppRun.loginAs("80001");
        // Application 8003 set to PREPAID must show under the roles waiting to start, and 8005 set
        // to ENDED under the finished tab.
        AppRun.bringTo(8003, Pipeline.PREPAID);
        AppRun.bringTo(8005, Pipeline.ENDED);
        NoticeDKGActivity status = Robolectric.buildActivity(NoticeDKGActivity.class).setup().get();
        View root = status.getWindow().getDecorView();
        AppRun.waitFor("the roles waiting to start", () -> AppRun.row(root, "路人甲") != null);
        status.findViewById(R.id.rb_starteds).performClick();
        AppRun.waitFor("the finished roles", () -> AppRun.row(root, "路人丙") != null);
        // tv_num of the finished role counts its settled artists, 1 here.
        assertEquals("已敲定1人", ((TextView) AppRun.row(root, "路人丙").findViewById(R.id.tv_num)).getText().toString());

        AppRun.row(root, "路人甲").findViewById(R.id.tv_view_invite).performClick();
        Intent opened = shadowOf(status).getNextStartedActivity();
        assertEquals(8013, opened.getIntExtra("id", 0));
        // Type 1 is the waiting-to-start view, and the detail's header shows the role's count in
        // that state, (1).
        assertEquals(1, opened.getIntExtra("startUpType", 0));
        ViewStartUpDetailActivity detail = detail(8013, 1);
        assertEquals("路人甲 待开工（1）", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void theArtistScansThePostersCodeToStartTheWork() throws IOException {
        AppRun.loginAs("80001");
        AppRun.bringTo(8002, Pipeline.PREPAID);
        AppRun.bringTo(8003, Pipeline.PAID);
        // Application 8002 has only reached PREPAID. Its pay view must start an intent with
        // isPrepare false, and the default true makes a missing extra fail.
        ViewStartUpDetailActivity unpaid = detail(8012, 1);
        AppRun.row(unpaid.getWindow().getDecorView(), "白小鹿").findViewById(R.id.tv_pay_view).performClick();
        assertFalse(shadowOf(unpaid).getNextStartedActivity().getBooleanExtra("isPrepare", true));
        ViewStartUpDetailActivity paid = detail(8013, 1);
        AppRun.row(paid.getWindow().getDecorView(), "白小鹿").findViewById(R.id.tv_pay_view).performClick();
        // For the paid application the pay view must open SweepSignActivity, which draws the QR
        // code the artist will scan.
        SweepSignActivity sweep = Robolectric.buildActivity(SweepSignActivity.class, shadowOf(paid).getNextStartedActivity()).setup().get();
        ImageView code = sweep.findViewById(R.id.iv_scan);
        AppRun.waitFor("the QR code", () -> code.getDrawable() != null);
        // The bitmap must be exactly as wide as the view's layout width, so the whole code is
        // shown.
        assertEquals(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth(), code.getLayoutParams().width);  // shown whole
        // The code is saved as a PNG in the cache dir so the artist's scanner can read it from the
        // album below.
        File shot = new File(sweep.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // From here on the test runs as the artist, who checks in from NoticeDQDActivity.
        AppRun.switchTo("80002");
        NoticeDQDActivity checkIn = Robolectric.buildActivity(NoticeDQDActivity.class).setup().get();
        View root = checkIn.getWindow().getDecorView();
        AppRun.waitFor("the work to check in", () -> AppRun.row(root, "等待艺人扫码签到") != null);
        AppRun.row(root, "等待艺人扫码签到").findViewById(R.id.rl_sweep_sign_in).performClick();
        // The check-in row opens CaptureActivity for a result. In the scanner, the album button
        // asks for an image, and the saved PNG's Uri is returned to it.
        Intent scan = shadowOf(checkIn).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The scanner's result intent is handed to the check-in screen under the scan intent, as
        // Robolectric does not pass it on.
        shadowOf(checkIn).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        ComponentName started = new ComponentName(checkIn, StartWorkActivity.class);
        // peekNextStartedActivity leaves the intent on the queue while the condition is checked.
        // Once StartWorkActivity is started, application 8003 must be WORKING.
        AppRun.waitFor("the work to start", () -> started.equals(shadowOf(checkIn).peekNextStartedActivity().getComponent()));
        assertEquals(Pipeline.WORKING, backend.find("applications", "appl_id", 8003).getIntValue("status"));
    }

    @Test
    public void thePosterEndsTheWorkThenGoesOnToRate() {
        AppRun.loginAs("80001");
        AppRun.bringTo(8004, Pipeline.WORKING);
        // Type 2 is opened for an application that is WORKING.
        ViewStartUpDetailActivity detail = detail(8014, 2);
        View row = AppRun.row(detail.getWindow().getDecorView(), "白小鹿");
        // The list is taken before the click, because the row leaves it once the work ends.
        RecyclerView list = (RecyclerView) row.getParent();

        row.findViewById(R.id.tv_pay_view).performClick();
        AppRun.idle(100);
        // The pay view opens a dialog fragment tagged RDialog; tv_think confirms ending the work.
        detail.getSupportFragmentManager().findFragmentByTag("RDialog").getView().findViewById(R.id.tv_think).performClick();
        JSONObject application = backend.find("applications", "appl_id", 8004);
        // The poster's end flag, end_work_dem, is what the test waits on; the status must then be
        // ENDED, and the row must leave the list.
        AppRun.waitFor("the work to end", () -> application.getBooleanValue("end_work_dem"));
        assertEquals(Pipeline.ENDED, application.getIntValue("status"));
        AppRun.waitFor("the row to go", () -> list.getAdapter().getItemCount() == 0);

        // Type 3 shows the ended application, and its pay view must start an intent with the same
        // appl_id, 8004.
        ViewStartUpDetailActivity ended = detail(8014, 3);
        AppRun.row(ended.getWindow().getDecorView(), "白小鹿").findViewById(R.id.tv_pay_view).performClick();
        assertEquals(8004, shadowOf(ended).getNextStartedActivity().getIntExtra("appl_id", 0));
    }
}
