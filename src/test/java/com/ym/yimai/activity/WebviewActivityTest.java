/*
 * Covers two screens reached from links. WebviewActivity is built directly with the commonTitle
 * and commonUrl extras. InvitationActivity shows the logged-in user's referral code and copies it.
 * The first test needs no login; the second starts MainActivity first so that loading the user
 * fills YmApplication.referral_code before the invitation screen reads it.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ym.yimai.AppRun;
import com.ym.yimai.AppStart;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The in-app web page the banner and the terms open, and the invitation screen with the referral code. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void itShowsTheTitleAndLoadsTheAddressItIsGiven() {
        Intent intent = new Intent(YmApplication.getInstance(), WebviewActivity.class)
                .putExtra("commonTitle", "隐私政策").putExtra("commonUrl", "https://www.example.com/privacy");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // The title is looked for among every text shown on screen, not in a particular view.
        assertTrue(AppStart.shownTexts().contains("隐私政策"));
        // The WebView shadow records the last URL passed to it, so no page is actually fetched.
        assertEquals("https://www.example.com/privacy", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theInvitationShowsTheUsersReferralCodeAndCopiesIt() {
        AppRun.loginAs("10003");
        // Cleared first so the wait below ends only when MainActivity's user load sets the code,
        // and not on a value left by an earlier test.
        YmApplication.referral_code = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();  // loads the user
        AppRun.waitFor("the user", () -> YmApplication.referral_code != null);
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class).setup().get();

        assertEquals("ZZM3X8", ((TextView) invitation.findViewById(R.id.tv_referral_code)).getText().toString());
        invitation.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must put the code in the first item of the clipboard's primary clip.
        assertEquals("ZZM3X8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }
}
