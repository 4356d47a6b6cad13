/*
 * Robolectric test of the rating screen for application 8005, moved to the ENDED stage, and of the
 * complaint flow it opens. As artist 80002 it waits for the poster's name, opens the complaint
 * screen and adds one photo through the album path by feeding back a picker result. It picks a
 * category, types a reason and submits. It then checks the complaint the Backend kept: the type,
 * and that the stored image path serves bytes beginning like a JPEG even though a PNG was picked.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import backend.Pipeline;

/** The rating screen of a finished cooperation, and the complaint it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {
    /**
     * Kept static so the test can query the tables that the Backend from the class setup holds.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Test
    public void theArtistComplainsAboutThePosterWithAPhoto() throws IOException {
        AppRun.loginAs("80002");
        // Moves application 8005 to ENDED, the stage at which the rating screen applies.
        AppRun.bringTo(8005, Pipeline.ENDED);
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, RatingActivity.class).putExtra("appl_id", 8005);
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        TextView poster = rating.findViewById(R.id.tv_name);
        AppRun.waitFor("the poster", () -> "周导演".equals(poster.getText().toString()));
        rating.findViewById(R.id.iv_complaint).performClick();
        // The complaint screen is built from the intent that the complaint icon started.
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, shadowOf(rating).getNextStartedActivity()).setup().get();
        View root = complaint.getWindow().getDecorView();

        // Camera permission is granted before the add-photo tap, so a permission check on that
        // path passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView photos = complaint.findViewById(R.id.recyclerview_add);
        photos.getChildAt(0).findViewById(R.id.rl_item).performClick();
        // Lets the main looper run so the picker dialog fragment is attached and has a view before
        // it is looked up by tag.
        AppRun.idle(100);
        complaint.getSupportFragmentManager().findFragmentByTag("DialogFragments").getView()
                .findViewById(R.id.tv_camera_photo_album).performClick();
        // The album option starts an activity for a result; its intent is kept so the result can
        // be delivered to the same request.
        Intent album = shadowOf(complaint).getNextStartedActivityForResult().intent;
        File picked = new File(complaint.getCacheDir(), "picked.png");
        // A 200×200 solid red bitmap, written as PNG to the cache directory as the picked file.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the screen one Photo under the result key the picker library uses, as if the user
        // had picked that file.
        shadowOf(complaint).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "keyOfEasyPhotosResult", new ArrayList<>(Collections.singletonList(new Photo(picked.getPath())))));
        // The adapter's count rising to 2 means the photo was taken in and shown.
        AppRun.waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 2);

        AppRun.text(root, "工作态度").performClick();
        ((EditText) complaint.findViewById(R.id.et_complaint)).setText("拍摄现场多次言语骚扰");
        complaint.findViewById(R.id.tv_submit).performClick();
        ComponentName result = new ComponentName(app, ComplaintResultActivity.class);
        AppRun.waitFor("the result", () -> shadowOf(complaint).peekNextStartedActivity() != null
                && result.equals(shadowOf(complaint).peekNextStartedActivity().getComponent()));
        JSONObject kept = backend.find("complaints", "appl_id", 8005);
        // The "工作态度" option chosen above is kept as complaint_type 1.
        assertEquals(1, kept.getIntValue("complaint_type"));
        String path = kept.getJSONArray("images").getJSONObject(0).getString("path");
        // The photo reached the OSS stand-in, as the JPEG that Luban made of it.
        try (InputStream in = new URL(backend.baseUrl() + path).openStream()) {
            // A JPEG stream starts with the byte 0xFF, while a PNG starts with 0x89, so this shows
            // a converted file was stored.
            assertEquals(0xFF, in.read() & 0xFF);
        }
    }
}
