/*
 * Walks a brand-new user through setup against a fresh Backend per test. The user is signed in
 * only by a token that travels as the access_token extra. The first test saves a profession tag,
 * shows that saving the required profile without a city is refused, then uploads an avatar, picks
 * a city and saves. The second fills the optional profile with a height and a language, uploads a
 * face photo and reaches MainActivity. Each started intent builds the next screen. Saved fields
 * are read back from the user object that signedIn registered, which the backend updates in place.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.AppRun;
import com.ym.yimai.AppStart;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.SpCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import backend.Backend;

/**
 * First-time setup of a new user, as LoginActivity hands it on: a profession tag, the required
 * profile with an avatar uploaded to the OSS stand-in, the optional profile with languages, and a
 * face photo, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstTimeSetupTest {
    /**
     * A small base64 PNG that pickPicture writes out each time a picture is picked.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN4EWuFFTEMLQkAlXNfwQT7misAAAAASUVORK5CYII=";
    private Backend backend;
    /**
     * The same object passed to signedIn; the assertions read saved fields from it, so the backend
     * must change this instance, not a copy.
     */
    private JSONObject user;
    private String token;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A user who has just logged in with a new phone: the token only in the request header. */
    @Before
    public void newUser() {
        // Restarted for each test so each one gets its own new user and storage.
        backend = Backend.start();
        // main_prof_tags starts empty, so the entry read at index 0 after saving can only come
        // from the tag screen.
        user = JSON.parseObject("{\"user_id\":\"10090\",\"phone\":\"13900000090\",\"user_type\":1,\"main_prof_tags\":[]}");
        token = AppRun.signedIn(backend, user);
        // Granted up front so the photo steps are not held by a permission request.
        shadowOf((Application) YmApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void aTagThenTheRequiredProfileWithAnUploadedAvatar() throws IOException {
        SelectPersonTagActivity tags = start(SelectPersonTagActivity.class, token);
        RecyclerView tagList = tags.findViewById(R.id.recyclerview);
        // The tags load asynchronously; waiting for an adapter with items avoids clicking an empty
        // list.
        AppRun.waitFor("the tags", () -> tagList.getAdapter() != null && tagList.getAdapter().getItemCount() > 0);
        AppRun.item(tagList, 0).performClick();
        tags.findViewById(R.id.tv_save_to_next).performClick();
        Intent next = AppRun.waitForStart(tags);
        // The first tag listed is the one saved into the user's main_prof_tags.
        assertEquals("演员", user.getJSONArray("main_prof_tags").getJSONObject(0).getString("name"));

        PersonRecordActivity record = Robolectric.buildActivity(PersonRecordActivity.class, next).setup().get();
        AppRun.idle(300);
        ((EditText) record.findViewById(R.id.et_stage_name)).setText("新人小王");
        ((EditText) record.findViewById(R.id.et_money)).setText("800");
        record.findViewById(R.id.tv_save).performClick();
        // Name and charge are filled but no city yet, so the save stops at the address check.
        assertEquals("请选择常驻地址", ShadowToast.getTextOfLatestToast());
        AppRun.idle(0);

        record.findViewById(R.id.rl_head_portrait).performClick();
        AppRun.idle(100);
        ((DialogFragment) record.getSupportFragmentManager().findFragmentByTag("DialogFragments")).getDialog()
                .findViewById(R.id.tv_camera_photo_album).performClick();
        pickPicture(record);
        AppRun.waitFor("the avatar upload", () -> AppStart.shownTexts().contains("上传成功"));
        record.findViewById(R.id.rl_permanent_address).performClick();
        // The address dialog is accepted as offered; the saved city checked below is what it held.
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRun.idle(0);
        record.findViewById(R.id.tv_save).performClick();
        next = AppRun.waitForStart(record);
        assertEquals(PersonRecordOActivity.class.getName(), next.getComponent().getClassName());
        // The token still travels as an extra, since setup is not finished.
        assertEquals(token, next.getStringExtra("access_token"));
        // Name, city and charge are joined into one string so one assertion covers all three saved
        // fields.
        assertEquals("新人小王 深圳市 800", user.getString("name") + " " + user.getString("city") + " " + user.getString("charge_amount"));
        // The avatar URL's path without its leading slash is the key of the uploaded object, so
        // this proves the file reached storage, not only that a URL was saved.
        assertNotNull(backend.object(URI.create(user.getString("avatar")).getPath().substring(1)));
    }

    @Test
    public void theOptionalProfileWithLanguagesThenAFacePhotoOpensTheMainScreen() throws IOException {
        // Starts at the optional profile directly, since each test has its own new user.
        PersonRecordOActivity optional = start(PersonRecordOActivity.class, token);
        AppRun.idle(300);
        ((EditText) optional.findViewById(R.id.et_stature)).setText("170");
        optional.findViewById(R.id.rl_language).performClick();
        LanguageMultiActivty languages = Robolectric.buildActivity(LanguageMultiActivty.class,
                shadowOf(optional).getNextStartedActivity()).setup().get();
        RecyclerView list = languages.findViewById(R.id.recyclerview);
        AppRun.waitFor("the languages", () -> list.getAdapter().getItemCount() > 0);
        // Clicking rl_item in the first row selects that language, and tv_right confirms the
        // choice back to the profile screen.
        AppRun.item(list, 0).findViewById(R.id.rl_item).performClick();
        languages.findViewById(R.id.tv_right).performClick();
        AppRun.idle(0);
        assertEquals("英语", ((TextView) optional.findViewById(R.id.tv_language)).getText().toString());
        optional.findViewById(R.id.tv_save).performClick();
        Intent next = AppRun.waitForStart(optional);
        assertEquals("170 英语", user.getString("height") + " " + user.getJSONArray("langs").getJSONObject(0).getString("name"));

        UploadPersonFacePhotoActivity face = Robolectric.buildActivity(UploadPersonFacePhotoActivity.class, next).setup().get();
        face.findViewById(R.id.rl_add_photo).performClick();
        pickPicture(face);
        AppRun.waitFor("the face photo upload", () -> AppStart.shownTexts().contains("上传成功"));
        face.findViewById(R.id.tv_save_go_home).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.waitForStart(face).getComponent().getClassName());
        // Only the end of setup writes the token to SpCache, the store a known user's login also
        // fills.
        assertEquals(token, SpCache.getInstance(YmApplication.getInstance()).get("access_token", ""));
        assertNotNull(backend.find("faces", "user_id", "10090").getString("image"));
    }

    /**
     * Precondition: the click that opens the picker has just happened, or getNextStartedActivity
     * has nothing to answer. The picture is written to the cache and returned with RESULT_OK as an
     * EasyPhotos photo list under its result key.
     */
    private void pickPicture(Activity screen) throws IOException {
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picture.getPath()));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
    }

    /**
     * Builds a setup screen as it is reached mid-setup, carrying nothing but the token.
     */
    private <T extends Activity> T start(Class<T> screen, String accessToken) {
        Intent intent = new Intent(YmApplication.getInstance(), screen).putExtra("access_token", accessToken);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
