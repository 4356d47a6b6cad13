/*
 * Runs real-name verification end to end for user 10001. Each card side is picked through the
 * sheet and EasyPhotos and is read from a text file beside the photo; it shows icon_finish once
 * done. A front photo offered as the back is refused, and the face check's result is fed back
 * before submitting marks the user verified in the backend. The result screen then reloads the
 * user, so YmApplication.verified turns true and the wallet lets the user bind a card.
 * forgetTheVerification resets that static flag after the test.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/**
 * Verifying the real name: both sides of the identity card picked and read, the face frame,
 * userVerify; afterwards the user is verified and the verified-only actions open.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthenticationActivityTest {
    private static Backend backend;
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Before
    public void clicks() {
        AppRun.enableClicks();
    }

    @After
    public void forgetTheVerification() {
        YmApplication.verified = false;  // static: the tests run after this one start unverified
    }

    @Test
    public void theCardAndTheFaceVerifyTheUserAndOpenTheVerifiedOnlyActions() throws IOException {
        AppRun.loginAs("10001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The fields file holds one key=value per line; the name here is what the backend later
        // saves as real_name.
        File front = card("front", "side=front\nname=林小雨\ngender=女\nethnic=汉\nbirthday=19950101\n"
                + "address=上海市黄浦区人民大道1号\nnumber=310101199501012345");
        File back = card("back", "side=back\nissue=上海市公安局黄浦分局\nsignDate=20150101\nexpiryDate=20350101");
        IdentityAuthenticationActivity verify = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        verify.findViewById(R.id.tv_submit_certification).performClick();
        // With nothing picked yet, submitting only shows the mismatch message.
        assertEquals("人证不匹配", ShadowToast.getTextOfLatestToast());

        pick(verify, R.id.iv_photo_z, front);
        AppRun.waitFor("the front uploaded", () -> finished(verify, R.id.iv_photo_z));
        // The front photo is offered for the back side; its fields say side=front, so the screen
        // asks for the back instead.
        pick(verify, R.id.iv_photo_f, front);
        AppRun.waitFor("the front refused as the back", () -> "请上传身份证反面图".equals(ShadowToast.getTextOfLatestToast()));
        pick(verify, R.id.iv_photo_f, back);
        AppRun.waitFor("the back uploaded", () -> finished(verify, R.id.iv_photo_f));
        verify.findViewById(R.id.iv_face).performClick();
        Intent camera = shadowOf(verify).getNextStartedActivity();
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, camera).setup().get();
        AppRun.waitFor("the face frame", face::isFinishing);
        // The face activity finishes by itself, and its result is delivered back as the system
        // would deliver it.
        shadowOf(verify).receiveResult(camera, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        verify.findViewById(R.id.tv_submit_certification).performClick();

        // A one-element array lets the lambda store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] result = new Intent[1];
        AppRun.waitFor("the result screen", () -> (result[0] = shadowOf(verify).getNextStartedActivity()) != null);
        JSONObject user = backend.find("users", "user_id", "10001");
        assertTrue(user.getBooleanValue("verified"));
        assertEquals("林小雨", user.getString("real_name"));
        Robolectric.buildActivity(IdentityAuthenticationResultActivity.class, result[0]).setup();
        // Building the result screen makes the app read the user again; the static flag turning
        // true shows that read finished.
        AppRun.waitFor("user/me read again", () -> YmApplication.verified);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.rl_bind_bank_card).performClick();
        // The wallet starts BindBankCardActivity only for a verified user, so this start shows the
        // flag took effect.
        assertEquals(BindBankCardActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo of the card, and beside it what the OCR stand-in reads from it. */
    private File card(String name, String fields) throws IOException {
        // The photo and its fields share a base name in one cards folder, front.jpg beside
        // front.txt.
        File dir = new File(app.getCacheDir(), "cards");
        dir.mkdirs();
        File photo = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×5 blank bitmap compressed to JPEG at quality 80; the content does not matter,
            // since the fields file supplies what is read.
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write(fields.getBytes(StandardCharsets.UTF_8));
        }
        return photo;
    }

    /** Taps a side of the card, "album" in the sheet, and picks the photo in the system's picker. */
    private static void pick(IdentityAuthenticationActivity verify, int side, File photo) {
        AppRun.idle(0);  // ButterKnife takes one click a frame
        verify.findViewById(side).performClick();
        // Lets the sheet's fragment attach before it is looked up by tag.
        AppRun.idle(0);
        verify.getSupportFragmentManager().findFragmentByTag("DialogFragments").getView()
                .findViewById(R.id.tv_camera_photo_album).performClick();
        Intent album = shadowOf(verify).getNextStartedActivity();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get();
        // The picker in turn starts the system chooser; answering that with the file's URI lets
        // EasyPhotos set its own result, which is then passed back to the verify screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(verify).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static boolean finished(Activity verify, int side) {
        Drawable shown = ((ImageView) verify.findViewById(side)).getDrawable();
        // Before an upload the view may have no drawable, which counts as not finished; otherwise
        // it must have been created from icon_finish.
        return shown != null && shadowOf(shown).getCreatedFromResId() == R.drawable.icon_finish;
    }
}
