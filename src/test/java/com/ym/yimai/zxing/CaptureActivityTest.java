/*
 * Launches CaptureActivity and feeds it an album pick. The helper saves a bitmap as a PNG in the
 * cache, clicks the album button, checks that a pick intent was started, and returns the file's
 * Uri as the result. A QR code that CodeCreator makes from a JSON string must come back under the
 * codedContent extra with RESULT_OK and finish the activity. A blank white image must leave the
 * scanner open and show a toast.
 */
package com.ym.yimai.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.ym.yimai.R;
import com.ym.yimai.zxing.encode.CodeCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    /** Picks the bitmap, saved as a PNG, as the user would from the album. */
    private static ShadowActivity pick(CaptureActivity activity, Bitmap bitmap) throws IOException {
        // Saved in the activity's cache so the returned file Uri points to a real file.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and the quality argument is ignored for it, so the code's pixels
            // survive unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.tv_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The album click must have started an activity for result; its intent is taken so it can
        // be answered.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the pick result with the file's Uri as data, as a gallery would.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadow;
    }

    @Test
    public void theQrCodeThatSweepSignShowsComesBackAsCodedContent() throws IOException {
        // Sample JSON payload; its exact text is compared after decoding.
        String content = "{\"appl_id\":42}";
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        ShadowActivity shadow = pick(activity, CodeCreator.createQRCode(content, 400, 400, null));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(content, shadow.getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void anImageWithoutQrCodeKeepsTheScannerOpen() throws IOException {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Bitmap blank = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A white image with no code in it; a new ARGB_8888 bitmap would otherwise be fully
        // transparent.
        blank.eraseColor(Color.WHITE);

        pick(activity, blank);

        assertFalse(activity.isFinishing());
        // The activity is expected to tell the user that no QR code was found.
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast());
    }
}
