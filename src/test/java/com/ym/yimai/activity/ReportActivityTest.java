/*
 * Checks that choosing a reason and submitting on the report screen finishes it and starts the
 * result screen, with no request to wait for.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Reporting a notice, as the notice detail's menu ("举报") opens it; the code sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void aReportEndsOnTheResultScreen() {
        // Built with no extras; nothing about the reported notice is needed for this path.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        AppRun.text(report.getWindow().getDecorView(), "虚假信息").performClick();
        report.findViewById(R.id.tv_submit).performClick();

        // Checked at once without waiting, since the submit finishes the screen within the click
        // itself.
        assertTrue(report.isFinishing());
        assertEquals(ReportResultActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }
}
