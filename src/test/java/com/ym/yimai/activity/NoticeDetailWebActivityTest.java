/*
 * Drives the notice detail screen under Robolectric. Each test logs in, opens the screen for
 * notice 601, then feeds it links by calling the WebView's client with a query string. It then
 * checks the activity started, the dialog shown, or the rows the backend stored. The backend
 * starts once per class, and its tables are read directly to confirm what the app sent. open must
 * run before tap, and tap before any dialog or started-activity check, because only open sets
 * detail.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.base.SpCache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;

import backend.Backend;

/**
 * J6, the notice detail page (its links, as the page hands them to the activity) and applying
 * for a role from it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailWebActivityTest {
    /**
     * User id every test logs in as; it is also expected as user_id on the application the
     * audition test stores.
     */
    private static final String ARTIST = "10001";

    private static Backend backend;
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Assigned by open and read by tap and the waits, so each test calls open before touching the
     * page.
     */
    private NoticeDetailWebActivity detail;

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void readNoticeAndFollowItsLinks() {
        // The expected URL joins the notice id with the token that loginAs left in SpCache, read
        // at assertion time under the key access_token.
        open(ARTIST, 601);
        WebView web = detail.findViewById(R.id.webview);
        assertEquals("https://dist.app.example/jobDetail/#/?id=601&token=" + SpCache.getInstance(app).get("access_token", ""),
                shadowOf(web).getLastLoadedUrl());

        // A link carrying user_id opens that person's homepage, with the id passed through as the
        // userId string extra.
        tap("user_id=10901");
        assertEquals("10901", AppRun.started(detail, PersonalPageNewOActivity.class).getStringExtra("userId"));
        // status=4 with appl_id routes to contract signing, and appl_id 611 arrives there as the
        // int extra noticeId.
        tap("status=4&appl_id=611");
        Intent contract = AppRun.started(detail, SignCooperationRightsActivity.class);
        assertEquals(611, contract.getIntExtra("noticeId", 0));
    }

    @Test
    public void applyWithAnAuditionVideo() throws Exception {
        open(ARTIST, 601);
        // status=1 applies for role 6013. Tags match and an audition is required, so a dialog asks
        // for a video instead of applying at once.
        tap("status=1&id=6013&is_conform_label=true&is_audition=true&tag_name=演员");
        Dialog dialog = AppRun.waitForDialog(detail);
        assertEquals("该角色需要提交试镜视频", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());
        // Confirming before any video is attached only shows a toast; the same dialog stays usable
        // for the steps below.
        dialog.findViewById(R.id.tv_affirm).performClick();
        assertEquals("请上传试镜要求的试镜视频", ShadowToast.getTextOfLatestToast());

        // Granted before the add tap, so that tap reaches the picker that pick then answers.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        dialog.findViewById(R.id.ll_add).performClick();
        pick(detail, video());
        // The upload is done when the video thumbnail shows and the add button is hidden;
        // confirming earlier would hit the no-video toast again.
        AppRun.waitFor("the upload", () -> dialog.findViewById(R.id.iv_video).isShown() && !dialog.findViewById(R.id.ll_add).isShown());
        dialog.findViewById(R.id.tv_affirm).performClick();
        AppRun.started(detail, ApplyNoticeResultActivity.class);
        // The stored application for role 6013 must belong to ARTIST and point its video field at
        // the uploaded file.
        JSONObject application = backend.find("applications", "role_id", 6013);
        assertEquals(ARTIST, application.getString("user_id"));
        // Reading the video URL back must yield the one line that video() wrote, proving the bytes
        // reached the backend unchanged.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(application.getString("video")).openStream(), "UTF-8"))) {
            assertEquals("audition", in.readLine());
        }
    }

    @Test
    public void aNonVipWhoseTagsDontMatchIsSentToVip() {
        open(ARTIST, 601);
        // Counted before the tap so the final assertion proves that this path adds no application.
        int applications = backend.table("applications").size();
        // is_conform_label=false for a user without VIP gives the open-VIP dialog in place of an
        // application.
        tap("status=1&id=6012&is_conform_label=false&is_audition=false&tag_name=模特");
        Dialog dialog = AppRun.waitForDialog(detail);
        assertEquals("去开通", ((TextView) dialog.findViewById(R.id.tv_affirm)).getText().toString());
        dialog.findViewById(R.id.tv_affirm).performClick();
        AppRun.started(detail, VipActivity.class);
        // Gives any request still in flight time to reach the backend before the table is counted
        // again.
        AppRun.idle(300);
        assertEquals(applications, backend.table("applications").size());
    }

    /** The user at MainActivity, then the notice's detail page as the notice square opens it. */
    private void open(String userId, int noticeId) {
        // Login and MainActivity come first, as in the app, before the detail screen is built on
        // top.
        AppRun.loginAs(userId);
        AppRun.startMain();
        // setup runs create, start and resume, so the WebView has its client and first URL before
        // any tap.
        detail = Robolectric.buildActivity(NoticeDetailWebActivity.class,
                new Intent(app, NoticeDetailWebActivity.class).putExtra("noticeId", noticeId)).setup().get();
    }

    /** A tap on a link of the page, which the activity's WebViewClient is asked to load. */
    private void tap(String query) {
        WebView web = detail.findViewById(R.id.webview);
        // The URL is the page's own address plus the query; the boolean result is ignored, since
        // only the activity's reaction is checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://dist.app.example/jobDetail/#/?" + query);
        // Lets posted work, such as starting an activity or showing a dialog, run before the
        // caller checks it.
        AppRun.idle(100);
    }

    /**
     * Writes the text audition, eight UTF-8 bytes, into the cache dir; only the name ends in mp4,
     * the content is that text.
     */
    private File video() throws Exception {
        File file = new File(app.getCacheDir(), "audition.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("audition".getBytes("UTF-8"));
        }
        return file;
    }

    /** Answers the EasyPhotos picker the screen started with file, as the user picks it. */
    static void pick(Activity from, File file) {
        // Takes the screen's pending start-for-result, so the screen must have launched the picker
        // before pick is called.
        Intent ask = shadowOf(from).getNextStartedActivityForResult().intent;
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, ask).setup().get();
        // The picker's own started activity is answered with the file's Uri, and its result is
        // then handed back to the screen under the original request.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        shadowOf(from).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
