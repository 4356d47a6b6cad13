/*
 * Drives SplashActivity from a fresh start. The first test covers the consent dialog and its two
 * term links. The second accepts the consent to reach the splash ad's skip countdown. The third is
 * a returning user whose stored token routes to MainActivity when the countdown ends. The
 * countdown runs on RxJava's computation scheduler, which two tests replace with a TestScheduler
 * so time is advanced by hand; the @After reset puts the real scheduler back.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.SpCache;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import backend.Backend;

/** The app's start: consent on first run, the splash ad with its skip countdown, then routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void grantStorage() {
        Backend.start();
        // Granted before each test, so no storage permission is pending when the splash is built.
        shadowOf((Application) YmApplication.getInstance()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void realTime() {
        RxJavaPlugins.reset();
    }

    @Test
    public void consentLinksOpenTheTermsAndDecliningLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checks that the app under test is YmApplication itself, not a default application.
        assertEquals(YmApplication.class, splash.getApplication().getClass());
        Dialog dialog = AppRun.waitForDialog(splash);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The consent text carries exactly two ClickableSpans, one for each set of terms.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(content);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
            String title = web.getStringExtra("commonTitle");
            // Each link covers a title in 《》, so the commonTitle sent to WebviewActivity must
            // equal the linked text without its brackets; a title T pairs with the linked text
            // 《T》.
            assertEquals("《" + title + "》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }

        dialog.findViewById(R.id.tv_cancel).performClick();
        // Declining the consent finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptingShowsTheAdAndSkippingOpensLoginOnce() {
        TestScheduler clock = new TestScheduler();
        // The handler returns the TestScheduler for every computation scheduler, so timed work
        // there runs only when the test triggers or advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tv_think accepts the consent.
        AppRun.waitForDialog(splash).findViewById(R.id.tv_think).performClick();

        TextView skip = splash.findViewById(R.id.tv_jump);
        AppRun.waitFor("the splash ad's countdown", () -> {
            // triggerActions runs only what is due at the current test time, starting the
            // countdown without moving the clock.
            clock.triggerActions();
            return skip.getVisibility() == View.VISIBLE && skip.getText().length() > 0;
        });
        // The countdown starts at 5 seconds.
        assertEquals("跳过 5 s", skip.getText().toString());
        skip.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Six seconds is past where the countdown would end. Since the skip already routed once,
        // no second LoginActivity start may follow.
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        AppRun.idle(100);
        assertNull("the countdown ended after the skip", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredTokenGoesToTheMainScreenWhenTheCountdownEnds() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SpCache cache = SpCache.getInstance(YmApplication.getInstance());
        // Consent is already given and this is not a first start, so no dialog appears and the
        // countdown begins at once.
        cache.put("isAgreeProtocolTerms", true);
        cache.put("isFirstStart", false);
        AppRun.loginAs("10001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        TextView skip = splash.findViewById(R.id.tv_jump);
        AppRun.waitFor("the splash ad's countdown", () -> {
            clock.triggerActions();
            return skip.getVisibility() == View.VISIBLE && skip.getText().length() > 0;
        });
        // Four seconds in, the label reads 5 minus 4, so 1 s, and nothing has started yet. One
        // more second ends the countdown, and with the token stored by loginAs, MainActivity is
        // started.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        AppRun.idle(100);
        assertEquals("跳过 1 s", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppRun.idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
