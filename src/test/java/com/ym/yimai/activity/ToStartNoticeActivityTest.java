/*
 * Follows the poster of application 8002 from the push-opened list of work about to start to
 * cancelling it. The row's cancel button starts CancelNotificeActivity with the application id.
 * That screen shows the compensation, and confirming it starts the result screen. The test ends by
 * checking that the application is CANCELLED in the backend.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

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

/** The "about to start" list, opened from the push that reminds the poster of the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ToStartNoticeActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Test
    public void thePosterCancelsACooperationAndLeavesThePrepayment() {
        AppRun.loginAs("80001");
        // The application is moved to Pipeline.PREPAID first; that is the state this list is
        // checked in.
        AppRun.bringTo(8002, Pipeline.PREPAID);
        // As JPushReceiver starts it.
        Intent push = new Intent(ApplicationProvider.getApplicationContext(), ToStartNoticeActivity.class)
                .putExtra("fromJPush", true).putExtra("currentActivity", "");
        ToStartNoticeActivity toStart = Robolectric.buildActivity(ToStartNoticeActivity.class, push).setup().get();
        View root = toStart.getWindow().getDecorView();
        // The row is found by the date text it shows, once the list has loaded after setup.
        AppRun.waitFor("the work about to start", () -> AppRun.row(root, "2030-06-02") != null);

        AppRun.row(root, "2030-06-02").findViewById(R.id.tv_cancel).performClick();
        Intent opened = shadowOf(toStart).getNextStartedActivity();
        // The cancel screen gets the application id as the Appl_id extra.
        assertEquals(8002, opened.getIntExtra("Appl_id", 0));
        CancelNotificeActivity cancel = Robolectric.buildActivity(CancelNotificeActivity.class, opened).setup().get();
        TextView compensation = cancel.findViewById(R.id.tv_compensation_money);
        // The compensation arrives after the screen opens, so the test waits for the amount the
        // backend gives for this application.
        AppRun.waitFor("the compensation terms", () -> "180.00元".equals(compensation.getText().toString()));

        cancel.findViewById(R.id.tv_confirm_cancel).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity that
        // follows still reads it.
        AppRun.waitFor("the result", () -> shadowOf(cancel).peekNextStartedActivity() != null);
        assertEquals(CancelNotificeResultActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Pipeline.CANCELLED, backend.find("applications", "appl_id", 8002).getIntValue("status"));
    }
}
