/*
 * Follows user 1401 from the homepage into the performing experience list. It adds an experience
 * with one uploaded photo, deletes the existing one, and opens the new one's detail page. Each
 * next screen is built from the intent the previous one started. State is checked on screen with
 * Taps and in the backend's users row, whose experiences array grows to two and shrinks back to
 * one.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;
import com.ym.yimai.YmApplication;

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
import java.util.Base64;

import backend.Backend;

/** Performing experiences: added with a photo, listed, deleted, and shown in detail. */
@RunWith(RobolectricTestRunner.class)
public class PerformingExperienceActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void anExperienceIsAddedWithAPhotoAnotherDeletedAndOneShown() throws IOException {
        // Called again here to hold a Backend handle for reading the users row later in the test.
        Backend backend = Backend.start();
        AppRun.loginAs("1401");
        YmApplication.userId = "1401";
        PersonalPageNewActivity home = Robolectric.buildActivity(PersonalPageNewActivity.class).setup().get();
        // The homepage's count (1) shows the single existing experience has loaded before the list
        // is opened.
        AppRun.waitFor("my experiences", () -> shows(home.getWindow().getDecorView(), "演艺经历（1）"));
        Taps.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.rl_performing_experience).performClick();
        PerformingExperienceActivity list = Robolectric.buildActivity(PerformingExperienceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View listScreen = list.getWindow().getDecorView();
        AppRun.waitFor("the list", () -> shows(listScreen, "《长安月》"));

        list.findViewById(R.id.tv_right).performClick();
        AddExperienceActivity add = Robolectric.buildActivity(AddExperienceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View addScreen = add.getWindow().getDecorView();
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File still = new File(add.getCacheDir(), "still.png");
        try (FileOutputStream out = new FileOutputStream(still)) {
            // java.util.Base64 decodes the image bytes written to still.png, which the photo
            // picker then returns.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOoqKgAAALUAWneSzH7AAAAAElFTkSuQmCC"));
        }
        Taps.find(addScreen, v -> v.getId() == R.id.rl_item).performClick();
        Taps.pickPhoto(add, still);
        // The wait ends once two rl_item views are present in the add screen, after the picked
        // still has been uploaded.
        AppRun.waitFor("the uploaded still", () -> Taps.count(addScreen, v -> v.getId() == R.id.rl_item) == 2);
        ((EditText) add.findViewById(R.id.et_excursion_name)).setText("《夜航》");
        EditText description = add.findViewById(R.id.et_introduce_performing);
        description.setText("饰演机长。");
        add.findViewById(R.id.tv_save).performClick();
        // A description shorter than 20 characters is refused with this toast.
        assertEquals("演艺经历或作品描述请输入至少20个字符", ShadowToast.getTextOfLatestToast());
        // Long enough to pass the 20-character check, so the next save gets past it.
        description.setText("在电影《夜航》中饰演沉着冷静的机长，完成全部飞行戏份的拍摄。");
        AppRun.idle(0);
        add.findViewById(R.id.rl_performance_type).performClick();
        // The performance type is chosen from its dialog by the text 演出.
        Taps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "演出");
        AppRun.idle(0);
        add.findViewById(R.id.tv_save).performClick();
        AppRun.waitFor("the new experience in the list", () -> shows(listScreen, "《夜航》"));
        JSONArray experiences = backend.find("users", "user_id", "1401").getJSONArray("experiences");
        // The new experience is second in the array and carries one asset, the uploaded still; its
        // id is kept to match the detail URL.
        assertEquals(2, experiences.size());
        assertEquals(1, experiences.getJSONObject(1).getJSONArray("assets").size());
        int added = experiences.getJSONObject(1).getIntValue("id");

        // The first shown rl_right belongs to the first row, 《长安月》, so 删除 removes the old
        // experience and keeps the new one.
        Taps.find(listScreen, v -> v.getId() == R.id.rl_right && v.isShown()).performClick();
        Taps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppRun.waitFor("the first one gone", () -> !shows(listScreen, "《长安月》"));
        assertEquals(1, backend.find("users", "user_id", "1401").getJSONArray("experiences").size());

        // Only the new experience remains, so the first shown ll_item opens its detail page.
        Taps.find(listScreen, v -> v.getId() == R.id.ll_item && v.isShown()).performClick();
        ExperienceDetailActivity detail = Robolectric.buildActivity(ExperienceDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is passed as the message so a failure shows the page that was loaded.
        assertTrue(page, page.contains("id=" + added));
    }
}
