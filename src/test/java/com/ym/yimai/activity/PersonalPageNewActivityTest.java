/*
 * Opens a user's homepage and drives the profile editors it starts: required profile, optional
 * profile with languages, looks and skills tags, and the professions tags screen. open starts the
 * backend, logs in, sets YmApplication.userId and waits until the name and height show. Each
 * editor is built from the intent the homepage or an editor last started. After editing, the
 * homepage is paused and resumed through its controller, and the test waits for the saved values
 * to show there. The backend's users row confirms what was sent.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;
import com.ym.yimai.YmApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** My homepage and editing my profile: each change comes back from user/me onto the homepage. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageNewActivityTest {
    /**
     * Assigned in open, so it is valid only after a test has called open.
     */
    private Backend backend;
    /**
     * Kept so the homepage can be paused and resumed after an editor saves.
     */
    private ActivityController<PersonalPageNewActivity> controller;
    private PersonalPageNewActivity home;
    /**
     * The homepage's decor view, searched by text for each check.
     */
    private View screen;

    @BeforeClass
    public static void start() {
        Backend.start();
    }

    /** Opens the homepage of userId, as the Mine tab does, once it shows name and height. */
    private void open(String userId, String name, String height) {
        backend = Backend.start();
        AppRun.loginAs(userId);
        YmApplication.userId = userId;
        controller = Robolectric.buildActivity(PersonalPageNewActivity.class).setup();
        home = controller.get();
        screen = home.getWindow().getDecorView();
        AppRun.waitFor("my homepage", () -> shows(screen, name) && shows(screen, height));
    }

    @Test
    public void myHomepageShowsMyProfileAndShares() {
        open("1401", "陈思远", "181cm");
        assertTrue(shows(screen, "影视演员，擅长古装剧。") && shows(screen, "影视演员") && shows(screen, "简体中文"));
        assertTrue(shows(screen, "演艺经历（1）") && shows(screen, "《长安月》"));
        // The banner is visible for user 1401.
        assertEquals(View.VISIBLE, home.findViewById(R.id.xbanner).getVisibility());

        ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.share, 0);
        AppRun.waitFor("the share sheet", () -> Taps.showsDialog(home));
    }

    @Test
    public void editedProfileShowsOnMyHomepage() {
        open("1402", "王美琪", "168cm");
        // tv_manage_schedule opens the required profile editor, which loads the current values
        // from the backend.
        home.findViewById(R.id.tv_manage_schedule).performClick();
        PersonRecordActivity record = Robolectric.buildActivity(PersonRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText name = record.findViewById(R.id.et_stage_name);
        AppRun.waitFor("my profile", () -> "王美琪".equals(name.getText().toString()));
        EditText price = record.findViewById(R.id.et_money);
        price.setText("");
        // An empty price is refused before anything is sent, with the toast checked next.
        record.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收费价格", ShadowToast.getTextOfLatestToast());
        price.setText("900");
        name.setText("王琪");
        // Lets pending text-change work run before the save is tapped.
        AppRun.idle(0);
        record.findViewById(R.id.tv_save).performClick();
        // The new name shows on the homepage without a pause and resume.
        AppRun.waitFor("the new name", () -> shows(screen, "王琪"));
        JSONObject me = backend.find("users", "user_id", "1402");
        // The price arrives as charge_amount 900, and gender stays 2 even though it was not
        // edited.
        assertEquals(900, me.getIntValue("charge_amount"));
        assertEquals(2, me.getIntValue("gender"));

        Taps.find(screen, v -> v.getId() == R.id.rl_personal_file).performClick();
        PersonRecordOActivity optional = Robolectric.buildActivity(PersonRecordOActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText height = optional.findViewById(R.id.et_stature);
        // The optional editor is ready once height 168 has loaded from the backend.
        AppRun.waitFor("my measurements", () -> "168".equals(height.getText().toString()));
        height.setText("170");
        optional.findViewById(R.id.rl_language).performClick();
        LanguageMultiActivty languages = Robolectric.buildActivity(LanguageMultiActivty.class,
                shadowOf(optional).getNextStartedActivity()).setup().get();
        View languageScreen = languages.getWindow().getDecorView();
        AppRun.waitFor("the languages", () -> shows(languageScreen, "日语"));
        Taps.tapText(languageScreen, "日语");
        Taps.tapText(languageScreen, "完成");
        // 日语 is appended to the two languages already chosen, joined with 、.
        assertEquals("英语、简体中文、日语", ((TextView) optional.findViewById(R.id.tv_language)).getText().toString());
        AppRun.idle(0);
        optional.findViewById(R.id.tv_save).performClick();
        AppRun.waitFor("the optional profile saved", optional::isFinishing);

        // Pausing and resuming the homepage is what the later wait relies on to show 170cm and the
        // three languages.
        controller.pause().resume();
        AppRun.waitFor("my homepage again", () -> shows(screen, "170cm") && shows(screen, "英语、简体中文、日语"));
    }

    @Test
    public void chosenTagsShowOnMyHomepageAndLockedProfessionsAskForVip() {
        open("1401", "陈思远", "181cm");
        Taps.find(screen, v -> v.getId() == R.id.rl_image_type).performClick();
        AppearanceTagActivity looks = Robolectric.buildActivity(AppearanceTagActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View looksScreen = looks.getWindow().getDecorView();
        // The looks list shows 西装 and not 长裙 for this user.
        AppRun.waitFor("the looks for men", () -> shows(looksScreen, "西装") && !shows(looksScreen, "长裙"));
        Taps.tapText(looksScreen, "西装");
        looks.findViewById(R.id.tv_complete).performClick();
        AppRun.waitFor("the looks saved", looks::isFinishing);

        Taps.find(screen, v -> v.getId() == R.id.rl_acting_skills).performClick();
        ActingSkillsTagActivity skills = Robolectric.buildActivity(ActingSkillsTagActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View skillsScreen = skills.getWindow().getDecorView();
        AppRun.waitFor("the skills", () -> shows(skillsScreen, "打戏"));
        Taps.tapText(skillsScreen, "打戏");
        skills.findViewById(R.id.tv_complete).performClick();
        AppRun.waitFor("the skills saved", skills::isFinishing);

        controller.pause().resume();
        // 阳光 and 哭戏 were already chosen, and they must still show beside the new 西装 and 打戏.
        AppRun.waitFor("the new tags on my homepage", () -> shows(screen, "西装") && shows(screen, "打戏")
                && shows(screen, "阳光") && shows(screen, "哭戏"));

        // Tapping the profession tag opens the professions screen.
        Taps.tapText(screen, "影视演员");
        PersonTagsActivity professions = Robolectric.buildActivity(PersonTagsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View professionsScreen = professions.getWindow().getDecorView();
        AppRun.waitFor("the locked professions", () -> shows(professionsScreen, "模特"));
        // Without a membership, the renew text is absent.
        assertFalse(shows(professionsScreen, "续费会员"));  // not a member
        Taps.tapText(professionsScreen, "模特");
        // A locked profession cannot be chosen; it only shows this toast.
        assertEquals("请升级会员解锁职业标签", ShadowToast.getTextOfLatestToast());
        AppRun.click(professions.findViewById(R.id.tv_upgrade_vip));
        AppRun.idle(0);  // ButterKnife takes clicks again
        // The upgrade button starts VipActivity.
        assertEquals(VipActivity.class.getName(), shadowOf(professions).getNextStartedActivity().getComponent().getClassName());
    }
}
