/*
 * Checks the look-alike search end to end. With no photo the search screen only shows a prompt. A
 * picked face photo is encoded into the static Constant.SimilarBase64Image, and the result screen
 * the search starts lists matches that the sex filter then narrows. login runs before each test
 * and resets the user id and that shared image.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.Constant;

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
import java.util.Base64;

import backend.Backend;

/** Finding look-alikes: a face photo picked from the album, then the results with their filters. */
@RunWith(RobolectricTestRunner.class)
public class FindSimilarActivityTest {
    /** A one-pixel dark grey PNG, the brightness of the face 1401 has on file. */
    private static final String DARK_FACE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPQ0NAAAAD0AHmj6usRAAAAAElFTkSuQmCC";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void login() {
        AppRun.loginAs("10001");
        // YmApplication.userId is a static field of its own, so it is set by hand as well as
        // through loginAs.
        YmApplication.userId = "10001";
        // Cleared because it is static: a leftover photo would skip the no-photo prompt, and the
        // wait below watches it become non-empty.
        Constant.SimilarBase64Image = "";
    }

    @Test
    public void aPickedFacePhotoFindsTheLookAlikesAndTheFiltersNarrowThem() throws IOException {
        FindSimilarActivity find = Robolectric.buildActivity(FindSimilarActivity.class).setup().get();
        find.findViewById(R.id.tv_find_now).performClick();
        assertEquals("请上传人物正面照", ShadowToast.getTextOfLatestToast());

        shadowOf(find.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File face = new File(find.getCacheDir(), "face.png");
        // A real image file in the cache, so the picker result points at something the screen can
        // read and encode.
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(Base64.getDecoder().decode(DARK_FACE));
        }
        // Lets pending work run so the next click is handled.
        AppRun.idle(0);
        find.findViewById(R.id.ll_add).performClick();
        Taps.pickPhoto(find, face);
        // Encoding happens in the background; the base64 landing in the static field is the sign
        // the test waits for.
        AppRun.waitFor("the photo", () -> !TextUtils.isEmpty(Constant.SimilarBase64Image));

        AppRun.idle(0);
        find.findViewById(R.id.tv_find_now).performClick();
        Intent results = shadowOf(find).getNextStartedActivity();
        // Built from the intent the search click started, so the result screen gets the same
        // extras the app passed.
        FindSimilarResultActivity result = Robolectric.buildActivity(FindSimilarResultActivity.class, results).setup().get();
        View screen = result.getWindow().getDecorView();
        AppRun.waitFor("the look-alikes", () -> shows(screen, "陈思远") && shows(screen, "李娜"));
        // The best match comes first: the first visible name row is checked.
        assertEquals("陈思远", firstName(screen));

        result.findViewById(R.id.rl_sex).performClick();
        Taps.tapText(screen, "女");
        // After choosing 女 the first match must drop out while the other two stay.
        AppRun.waitFor("the women only", () -> !shows(screen, "陈思远"));
        assertTrue(shows(screen, "王美琪") && shows(screen, "李娜"));
    }

    /** The first artist name the result list shows. */
    private static String firstName(View screen) {
        // Filtering by isShown leaves out name views that exist but are not on screen.
        return ((TextView) Taps.find(screen, v -> v.getId() == R.id.tv_name_p && v.isShown())).getText().toString();
    }
}
