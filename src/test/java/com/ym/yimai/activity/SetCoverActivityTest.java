/*
 * Checks that media picked on the personal page reach the Backend and come back. Before each test,
 * PersonalPageNewActivity opens for user 1402, who has no media, and an image file is written to
 * the cache directory. Each test then opens the cover, photo or video editor through the intent
 * the page started, feeds it a file through Taps.pickPhoto, taps complete, and checks the user
 * record the backend holds. The cover test also fetches the saved path back over HTTP. The photo
 * test pauses and resumes the page so the photo shows up, then opens the full-screen viewer.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;
import com.ym.yimai.YmApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import backend.Backend;

/** My media: covers, photos and videos go up through OSS to the stand-in and come back on my homepage. */
@RunWith(RobolectricTestRunner.class)
public class SetCoverActivityTest {
    /**
     * The image bytes every test picks, written to picture.png in the cache directory before each
     * test.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOoqKgAAALUAWneSzH7AAAAAElFTkSuQmCC");

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private Backend backend;
    private ActivityController<PersonalPageNewActivity> controller;
    private PersonalPageNewActivity home;
    private View screen;

    /** Opens the homepage of 1402, who has no media yet, and makes a picture to pick. */
    @Before
    public void openMyHomepage() throws IOException {
        // Started again before each test and kept in the field, so each test queries the backend
        // returned for it.
        backend = Backend.start();
        AppRun.loginAs("1402");
        // Set before the page is built, so PersonalPageNewActivity sees 1402 as the current user.
        YmApplication.userId = "1402";
        controller = Robolectric.buildActivity(PersonalPageNewActivity.class).setup();
        home = controller.get();
        screen = home.getWindow().getDecorView();
        // The user's name appearing marks the page as loaded; the taps that follow need its views
        // filled.
        AppRun.waitFor("my homepage", () -> shows(screen, "王美琪"));
        // Camera permission is granted up front, so the add taps below run with it already held.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "picture.png"))) {
            out.write(PNG);
        }
    }

    @Test
    public void anUploadedCoverShowsOnMyHomepage() throws IOException {
        // ll_no_cover being visible confirms the user starts without a cover, so the single saved
        // cover counted later is this test's.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_cover).getVisibility());

        home.findViewById(R.id.tv_go_set).performClick();
        SetCoverActivity covers = Robolectric.buildActivity(SetCoverActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the editor's pending startup work run before the add tap.
        AppRun.idle(0);
        covers.findViewById(R.id.rl_add).performClick();
        Taps.pickPhoto(covers, new File(home.getCacheDir(), "picture.png"));
        // The editor's counter reading 1/5张 means one cover out of five is in place after the
        // upload.
        AppRun.waitFor("the uploaded cover", () -> shows(covers.getWindow().getDecorView(), "1/5张"));
        covers.findViewById(R.id.tv_set_complete).performClick();
        // xbanner turns visible on the homepage once a cover is saved, in place of the no-cover
        // block checked at the start.
        AppRun.waitFor("my homepage with its cover", () -> home.findViewById(R.id.xbanner).getVisibility() == View.VISIBLE);

        JSONArray saved = backend.find("users", "user_id", "1402").getJSONArray("covers");
        assertEquals(1, saved.size());
        String key = saved.getJSONObject(0).getString("path");
        // The saved path starts with a slash, so substring(1) drops it before joining baseUrl; for
        // example /a.png is fetched at baseUrl plus a.png. Reading one byte shows the upload can
        // be fetched back.
        try (InputStream in = new URL(backend.baseUrl() + key.substring(1)).openStream()) {
            assertTrue("the stand-in keeps the uploaded bytes", in.read() >= 0);
        }
    }

    @Test
    public void anUploadedPhotoShowsInMyPhotosAndFullScreen() {
        home.findViewById(R.id.rb_photo).performClick();
        // A shown rl_add marks the photo tab as loaded; the first shown ll_item is then tapped to
        // open the photo editor.
        AppRun.waitFor("my photo grid", () -> Taps.find(screen, v -> v.getId() == R.id.rl_add && v.isShown()) != null);
        Taps.find(screen, v -> v.getId() == R.id.ll_item && v.isShown()).performClick();
        PersonPhotoActivity photos = Robolectric.buildActivity(PersonPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View photosScreen = photos.getWindow().getDecorView();
        photos.findViewById(R.id.rl_add).performClick();
        Taps.pickPhoto(photos, new File(home.getCacheDir(), "picture.png"));
        AppRun.waitFor("the uploaded photo", () -> Taps.count(photosScreen, v -> v.getId() == R.id.rl_item) == 1);
        photos.findViewById(R.id.tv_set_complete).performClick();
        // The editor finishing marks the save as done; only then is the backend's photo list
        // counted.
        AppRun.waitFor("the photos saved", photos::isFinishing);
        assertEquals(1, backend.find("users", "user_id", "1402").getJSONArray("photos").size());

        // Pausing and resuming the page makes it show the saved photo, which the wait below
        // counts.
        controller.pause().resume();
        // With one photo saved, the grid shows two ll_item cells, one more than before the upload.
        AppRun.waitFor("my photo on my homepage", () -> Taps.count(screen, v -> v.getId() == R.id.ll_item && v.isShown()) == 2);
        // A one-element array lets the lambda keep a count. The test is true only on the second
        // match: the first match compares 0 with 1 and moves the count to 1, the second compares 1
        // with 1. So the photo cell is tapped, not the first cell.
        int[] cells = {0};
        Taps.find(screen, v -> v.getId() == R.id.ll_item && v.isShown() && cells[0]++ == 1).performClick();
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // 1/1 shows the viewer opened on the first of one photo.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void anUploadedVideoIsSaved() throws IOException {
        home.findViewById(R.id.rb_video).performClick();
        AppRun.waitFor("my video grid", () -> Taps.find(screen, v -> v.getId() == R.id.ll_item && v.isShown()) != null);
        Taps.find(screen, v -> v.getId() == R.id.ll_item && v.isShown()).performClick();
        OtherVideoActivity videos = Robolectric.buildActivity(OtherVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View videosScreen = videos.getWindow().getDecorView();
        // The file picked as the video; the test only needs a file for the editor to upload.
        File clip = new File(home.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        videos.findViewById(R.id.rl_add).performClick();
        // Tapping rl_add opens a dialog, and choosing its 视频 entry leads to the picker that
        // pickPhoto answers with the clip.
        Taps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频");
        Taps.pickPhoto(videos, clip);
        AppRun.waitFor("the uploaded video", () -> Taps.count(videosScreen, v -> v.getId() == R.id.rl_item) == 1);
        videos.findViewById(R.id.tv_set_complete).performClick();
        // The editor finishing marks the save as done, after which the backend record holds one
        // video.
        AppRun.waitFor("the videos saved", videos::isFinishing);
        assertEquals(1, backend.find("users", "user_id", "1402").getJSONArray("videos").size());
    }
}
