/*
 * Drives the confirm-cooperation screen for application 611 against one Backend started for the
 * class, checking the screen and then the stored application record after each action. Every test
 * begins with open, which logs in the artist, sets the verified flag in the backend, starts the
 * main screen and builds the order screen with push extras. Screens the order screen starts are
 * built from the intents it recorded, and face sends the face check's result back to it. The three
 * tests cover a new price followed by confirmation, a refusal, and an unverified artist being
 * redirected.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import backend.Pipeline;

/**
 * J7, the artist's intention order (ConfirmCooperationActivity as its push opens it): another
 * price through ChangePriceActivity, confirming with the face check, refusing; confirming is for
 * verified users only.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCooperationActivityTest {
    private static final String ARTIST = "10902";
    private static Backend backend;
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void askAnotherPriceThenConfirmWithTheFaceCheck() {
        ConfirmCooperationActivity confirm = open(true);
        confirm.findViewById(R.id.tv_change_price).performClick();
        Intent change = AppRun.started(confirm, ChangePriceActivity.class);
        // Prices are kept at one hundred times the shown amount: the 900 typed below is stored as
        // 90000 and shown as 900元, so 80000 here is a price of 800.
        assertEquals(80000, change.getLongExtra("noticePrice", 0));
        ChangePriceActivity price = Robolectric.buildActivity(ChangePriceActivity.class, change).setup().get();
        price.findViewById(R.id.tv_confirm_modification).performClick();
        assertEquals("请输入愿合作报酬的价格", ShadowToast.getTextOfLatestToast());
        // Lets a frame pass so the second click on the same button is not dropped as a repeat.
        AppRun.idle(100);
        ((EditText) price.findViewById(R.id.et_money)).setText("900");
        price.findViewById(R.id.tv_confirm_modification).performClick();
        // The change is saved asynchronously, so the test polls until the confirm screen shows the
        // new amount before reading the stored price.
        AppRun.waitFor("the new price", () -> "900元".equals(((TextView) confirm.findViewById(R.id.tv_cooperation_for)).getText().toString()));
        assertEquals(90000, backend.find("applications", "appl_id", 611).getIntValue("price"));

        // Granted before the confirm tap so the face check that follows is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        confirm.findViewById(R.id.tv_confirm_cooperation).performClick();
        // Confirming first shows a dialog; tv_think is the button that goes on to the face check.
        AppRun.waitForDialog(confirm).findViewById(R.id.tv_think).performClick();
        face(confirm);
        AppRun.started(confirm, MainActivity.class);
        assertEquals(Pipeline.CONFIRMED, backend.find("applications", "appl_id", 611).getIntValue("status"));
    }

    @Test
    public void refuseTheIntentionOrder() {
        ConfirmCooperationActivity confirm = open(true);
        confirm.findViewById(R.id.tv_refuse_cooperate).performClick();
        AppRun.waitFor("the refusal", confirm::isFinishing);
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        // Refusal leaves two marks on the record: the CANCELLED status and the refused flag.
        assertEquals(Pipeline.CANCELLED, backend.find("applications", "appl_id", 611).getIntValue("status"));
        assertTrue(backend.find("applications", "appl_id", 611).getBooleanValue("refused"));
    }

    @Test
    public void anUnverifiedArtistIsSentToVerification() {
        ConfirmCooperationActivity confirm = open(false);
        confirm.findViewById(R.id.tv_confirm_cooperation).performClick();
        AppRun.started(confirm, IdentityAuthenticationActivity.class);
        // Without verification the confirm tap only redirects, so the status stays INTENTION.
        assertEquals(Pipeline.INTENTION, backend.find("applications", "appl_id", 611).getIntValue("status"));
    }

    /**
     * The artist (verified or not, as the verification job leaves them) at MainActivity, and the
     * intention order as its push opens it, loaded.
     */
    private ConfirmCooperationActivity open(boolean verified) {
        AppRun.loginAs(ARTIST);
        // Written straight into the backend's user record before any screen starts, so the app
        // meets it as already stored state.
        backend.find("users", "user_id", ARTIST).put("verified", verified);
        AppRun.startMain();
        // noticeId selects application 611, fromJPush marks the push path, and currentActivity
        // names the screen underneath.
        ConfirmCooperationActivity confirm = Robolectric.buildActivity(ConfirmCooperationActivity.class, new Intent(app, ConfirmCooperationActivity.class)
                .putExtra("noticeId", 611).putExtra("fromJPush", true).putExtra("currentActivity", MainActivity.class.getName())).setup().get();
        // The order loads asynchronously; the poster's name appearing in tv_user_name is the sign
        // it has arrived.
        AppRun.waitFor("the order", () -> "晨星影业".equals(((TextView) confirm.findViewById(R.id.tv_user_name)).getText().toString()));
        return confirm;
    }

    /** The face check the screen started (the Baidu stand-in takes its frame), answered back to it. */
    static void face(Activity from) {
        // Precondition: the screen has just started the check for a result, or there is no intent
        // to take. The face activity finishes by itself, and its result code and intent are
        // delivered back with receiveResult as the system would.
        Intent check = shadowOf(from).getNextStartedActivityForResult().intent;
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, check).setup().get();
        AppRun.waitFor("the face frame", face::isFinishing);
        shadowOf(from).receiveResult(check, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
    }
}
