/*
 * Opens notice 601's detail page as a given user and uses the entries of its share sheet. For the
 * poster (10901) the sheet takes the notice down, and the jobs row must record it. For another
 * user (10001) it copies the link, then reports the notice through ReportActivity, which must go
 * on to ReportResultActivity. open logs in and runs the main screen first, and menu keeps tapping
 * the toolbar button until the sheet lists the wanted entry.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * J6, the notice page's menu (the share sheet): the poster takes their notice down, another user
 * copies its link or reports it (ReportActivity, then ReportResultActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailWebActivityMenuTest {
    private static Backend backend;
    /**
     * The application context, used to build the detail page's intent.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void takeMyNoticeDown() {
        NoticeDetailWebActivity detail = open("10901");
        menu(detail, "下架通告").performClick();
        AppRun.waitFor("the notice down", () -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking the notice down must set is_shelves to false on the notice's row in the jobs
        // table.
        assertFalse(backend.find("jobs", "job_id", 601).getBooleanValue("is_shelves"));
    }

    @Test
    public void copyTheLinkThenReportTheNotice() {
        NoticeDetailWebActivity detail = open("10001");
        menu(detail, "复制链接").performClick();
        // The copy toast is checked at once, with no wait.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        menu(detail, "举报通告").performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, AppRun.started(detail, ReportActivity.class)).setup().get();
        // The report type is picked by its row in recyclerview_type before submitting.
        AppRun.row(report.findViewById(R.id.recyclerview_type), "虚假信息").performClick();
        report.findViewById(R.id.tv_submit).performClick();
        // The returned intent is not kept; this call only checks that ReportResultActivity was
        // started.
        AppRun.started(report, ReportResultActivity.class);
    }

    /** The user at MainActivity, then the notice's page. */
    private NoticeDetailWebActivity open(String userId) {
        // The user is logged in and the main screen run before the detail page is built with
        // noticeId 601.
        AppRun.loginAs(userId);
        AppRun.startMain();
        return Robolectric.buildActivity(NoticeDetailWebActivity.class,
                new Intent(app, NoticeDetailWebActivity.class).putExtra("noticeId", 601)).setup().get();
    }

    /** The entry of the share sheet that the toolbar's menu opens. */
    private static View menu(NoticeDetailWebActivity detail, String entry) {
        // One-slot array so the lambda can hand back the entry it found.
        View[] item = new View[1];
        AppRun.waitFor("the menu", () -> {
            DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("BottomDialog");
            if (sheet == null) {
                detail.findViewById(R.id.rl_image).performClick();  // again: it opens once the detail is there
            }
            // The sheet may already be added before its view exists. Until the view is there and
            // the entry's row is found, the poll yields null and tries again.
            item[0] = sheet == null || sheet.getView() == null ? null : AppRun.row(sheet.getView().findViewById(R.id.recyclerview), entry);
            return item[0] != null;
        });
        // The callers click the row's ll_item view, not the row itself.
        return item[0].findViewById(R.id.ll_item);
    }
}
