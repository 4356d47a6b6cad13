package com.ym.yimai.activity;

import static com.ym.yimai.AppRun.click;
import static com.ym.yimai.AppRun.find;
import static com.ym.yimai.AppRun.inRow;
import static com.ym.yimai.AppRun.loginAs;
import static com.ym.yimai.AppRun.next;
import static com.ym.yimai.AppRun.startMain;
import static com.ym.yimai.AppRun.text;
import static com.ym.yimai.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;

/** J4: publishing a notice with its roles, and managing the notices I have published. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class NoticesJobsTest {
    /**
     * Logs in to publish and owns CASTING and ADVERT, which are jobs 501 and 502 in the backend.
     */
    private static final String POSTER = "10501";
    /**
     * The applicant whose homepage opens from the 李默 row; the invite test also logs in as this id.
     */
    private static final String ARTIST = "10502";
    private static final String CASTING = "古装剧《长安》演员招募";
    private static final String ADVERT = "春季新品服装广告拍摄";
    /**
     * Base64 image bytes, decoded to face.png and handed to the role screen as the picked album
     * photo.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN4EWuFFTEMLQkAlXNfwQT7misAAAAASUVORK5CYII=";

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void publishANoticeWithOneRole() throws Exception {
        loginAs(POSTER);
        NewPublishActivity publish = Robolectric.buildActivity(NewPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_project_name)).setText("都市爱情短剧演员招募");
        // Publishing with a title but no role is refused with the publish_immediately_tips toast.
        click(publish.findViewById(R.id.tv_publish_immediately));
        assertEquals(publish.getString(R.string.publish_immediately_tips), ShadowToast.getTextOfLatestToast());

        click(publish.findViewById(R.id.ll_add));
        NewPublishRoleActivity role = next(publish, NewPublishRoleActivity.class);
        // Adding a role with no name is refused before any other field is checked.
        click(role.findViewById(R.id.tv_add_roles));
        assertEquals("请输入角色名称", ShadowToast.getTextOfLatestToast());
        ((EditText) role.findViewById(R.id.et_role_name)).setText("男主角");

        click(role.findViewById(R.id.rl_job_order));
        PublishRecruitDemandActivity demand = next(role, PublishRecruitDemandActivity.class);
        // Professions load asynchronously; their kinds appear only after a profession is tapped.
        waitFor("the professions", () -> find(demand, text("演员")) != null);
        click(find(demand, text("演员")));
        waitFor("the kinds of actor", () -> find(demand, text("影视演员")) != null);
        click(find(demand, text("男性")));
        click(demand.findViewById(R.id.rl_add));
        // Returning after 演员 and 男性 writes both into the role's job field, joined as 演员男.
        click(demand.findViewById(R.id.tv_return_superior));
        assertEquals("演员男", ((TextView) role.findViewById(R.id.tv_job_order)).getText().toString());
        ((EditText) role.findViewById(R.id.et_role_des)).setText("阳光开朗的大学生");
        click(role.findViewById(R.id.ll_choice));
        // The workplace tap is repeated on each poll until a dialog is showing, since one tap may
        // not open it while the region data is still loading.
        waitFor("the city data", () -> {
            click(role.findViewById(R.id.rl_workplace));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming the region picker unchanged picks 广东省深圳市福田区, stored later as district
        // 440304000000.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("确定")));
        assertEquals("广东省深圳市福田区", ((TextView) role.findViewById(R.id.tv_workplace)).getText().toString());
        // The age dialog needs one idle pass to show; accepting its default stores ages 28 to 32.
        click(role.findViewById(R.id.rl_age_requirements));
        AppRun.idle(0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // A photo from the album, uploaded to OSS (the stand-in) with the credentials the backend gives.
        shadowOf((Application) role.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        click(role.findViewById(R.id.ll_image_add));
        AppRun.idle(0);
        // The photo source sheet is a fragment found by its tag DialogFragments, not a plain
        // dialog.
        View dialog = role.getSupportFragmentManager().findFragmentByTag("DialogFragments").getView();
        click(dialog.findViewById(R.id.tv_camera_photo_album));
        // The album tap starts the picker, which the test answers directly with a Photo list under
        // keyOfEasyPhotosResult.
        Intent pick = shadowOf(role).getNextStartedActivity();
        File png = new File(role.getCacheDir(), "face.png");
        Files.write(png.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(png.getPath()));
        shadowOf(role).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // iv_del appears only once the photo has been uploaded, so adding the role earlier would
        // lose the image.
        waitFor("the uploaded photo", () -> role.findViewById(R.id.iv_del).isShown());

        // Adding the role finishes the role screen and hands the role back to the publish screen's
        // list.
        click(role.findViewById(R.id.tv_add_roles));
        assertTrue(role.isFinishing());
        View roles = publish.getWindow().getDecorView();
        waitFor("the role's row", () -> Taps.shows(roles, "男主角"));
        // One 删除角色 and one 添加 prove that the role list has exactly one role row plus the add row.
        assertEquals(1, Taps.count(roles, text("删除角色")));  // in the role's row only
        assertEquals(1, Taps.count(roles, text("添加")));  // in the add row only
        click(publish.findViewById(R.id.tv_publish_immediately));
        // Publishing is asynchronous, and the screen finishes only after the backend accepts the
        // notice.
        waitFor("the notice published", publish::isFinishing);
        PublishResultActivity result = next(publish, PublishResultActivity.class);

        JSONObject job = backend.find("jobs", "title", "都市爱情短剧演员招募");
        assertEquals(POSTER, job.getString("user_id"));
        JSONObject saved = job.getJSONArray("roles").getJSONObject(0);
        // Five saved fields are compared in one string: gender 1, two people wanted, and an
        // audition required.
        assertEquals("男主角/演员/1/2/true", saved.getString("title") + "/" + saved.getString("tag_name") + "/"
                + saved.getIntValue("gender") + "/" + saved.getIntValue("numbers") + "/" + saved.getBooleanValue("is_audition"));
        // The saved image URL must serve at least one byte, showing the upload reached storage.
        try (InputStream in = new URL(saved.getJSONArray("images").getString(0)).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // The result screen carries the new job_id as its noticeId extra.
        assertEquals(job.getIntValue("job_id"), result.getIntent().getIntExtra("noticeId", 0));
        assertEquals("440304000000 28-32", saved.getString("district") + " " + saved.get("min_age") + "-" + saved.get("max_age"));
        click(result.findViewById(R.id.tv_view_recommend));
        next(result, GuessLookingActivity.class);
        NoticeYFBActivity notices = Robolectric.buildActivity(NoticeYFBActivity.class).setup().get();
        waitFor("the notice in my notices", () -> find(notices, text("都市爱情短剧演员招募")) != null);
        // No place text was typed: the notice's place is named from the region picked.
        ManagerApplayerActivity applicants = Robolectric.buildActivity(ManagerApplayerActivity.class, new Intent()
                .putExtra("noticeId", job.getIntValue("job_id"))).setup().get();  // as my notice's row opens it
        TextView place = applicants.findViewById(R.id.tv_workplace);
        // contentEquals compares the CharSequence text directly, whatever its span type.
        waitFor("the notice's place", () -> "广东省深圳市福田区".contentEquals(place.getText()));
        NewConditionSearchNoticeActivity square = Robolectric.buildActivity(NewConditionSearchNoticeActivity.class).setup().get();
        waitFor("the role with its photo on the notice square", () -> Taps.shows(square.getWindow().getDecorView(), "都市爱情短剧演员招募"));
    }

    @Test
    public void myNoticesLoadAndTheSquareShowsMyRolesWorkDays() {
        loginAs("10002");
        NoticeYFBActivity notices = Robolectric.buildActivity(NoticeYFBActivity.class).setup().get();
        waitFor("my notice on the shelf", () -> find(notices, text("青春校园网剧《夏日来信》招募")) != null);
        View square = Robolectric.buildActivity(NewConditionSearchNoticeActivity.class).setup().get().getWindow().getDecorView();
        waitFor("my role on the notice square", () -> Taps.shows(square, "运动品牌春季新品平面拍摄"));
        // The role's row on the square shows its work days as 06-15 in tv_working_time.
        assertEquals("06-15", ((TextView) inRow(Taps.find(square, text("运动品牌春季新品平面拍摄")), R.id.tv_working_time)).getText().toString());
    }

    @Test
    public void publishWhileInvitingWhenIHaveNoNotice() {
        loginAs("10502");
        // The user row is marked verified in the backend before MainActivity starts, so the app
        // sees 10502 as verified when inviting.
        backend.find("users", "user_id", "10502").put("verified", true);
        startMain();
        // Another user's homepage, 10503, as the invite starts from there.
        PersonalPageNewOActivity homepage = Robolectric.buildActivity(PersonalPageNewOActivity.class,
                new Intent().putExtra("userId", "10503")).setup().get();
        click(homepage.findViewById(R.id.tv_available_schedule));
        SelectNoticeActivity select = next(homepage, SelectNoticeActivity.class);
        // With no notice to invite to, the select screen shows an alert offering to publish one.
        waitFor("no notice to invite to", () -> select.findViewById(R.id.tv_alerts).isShown());
        click(select.findViewById(R.id.tv_alerts));
        next(select, NewPublishActivity.class);
    }

    @Test
    public void takeMyNoticeDownPutItBackAndDeleteOne() {
        loginAs(POSTER);
        NoticeYFBActivity notices = Robolectric.buildActivity(NoticeYFBActivity.class).setup().get();
        waitFor("my notice on the shelf", () -> find(notices, text(CASTING)) != null);
        click(inRow(find(notices, text(CASTING)), R.id.tv_operation));
        waitFor("the share and manage sheet", () -> ShadowDialog.getLatestDialog() != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("下架通告")));
        // Both conditions are needed: the backend flag is cleared, and the on-shelf list hides
        // once its only notice leaves.
        waitFor("the notice taken down", () -> !backend.find("jobs", "job_id", 501).getBooleanValue("is_shelves")
                && !notices.findViewById(R.id.recyclerview).isShown());

        // A fresh screen is built to switch to the off-shelf tab and load it from the backend.
        NoticeYFBActivity again = Robolectric.buildActivity(NoticeYFBActivity.class).setup().get();
        click(again.findViewById(R.id.rb_notice_removal));
        waitFor("both notices off the shelf", () -> find(again, text(CASTING)) != null && find(again, text(ADVERT)) != null);
        click(inRow(find(again, text(CASTING)), R.id.tv_re_shelve));
        // Re-shelving removes the notice from the off-shelf tab and sets is_shelves back on job
        // 501.
        waitFor("the notice back on the shelf", () -> find(again, text(CASTING)) == null);
        assertTrue(backend.find("jobs", "job_id", 501).getBooleanValue("is_shelves"));
        click(inRow(find(again, text(ADVERT)), R.id.tv_del));
        // Deleting removes job 502 from the backend entirely, so find gives null.
        waitFor("the notice deleted", () -> backend.find("jobs", "job_id", 502) == null);
    }

    @Test
    public void editANoticeOffTheShelf() {
        loginAs(POSTER);
        NoticeYFBActivity notices = Robolectric.buildActivity(NoticeYFBActivity.class).setup().get();
        click(notices.findViewById(R.id.rb_notice_removal));
        waitFor("my notice off the shelf", () -> find(notices, text(ADVERT)) != null);
        click(inRow(find(notices, text(ADVERT)), R.id.tv_edit));
        EditNoticeActivity edit = next(notices, EditNoticeActivity.class);
        // The form is filled from the backend, so the role 平面模特 appearing means the notice has
        // loaded.
        waitFor("the notice loaded", () -> find(edit, text("平面模特")) != null);
        EditText title = edit.findViewById(R.id.et_project_name);
        assertEquals(ADVERT, title.getText().toString());
        title.setText("夏季新品服装广告拍摄");
        click(edit.findViewById(R.id.tv_publish_immediately));
        waitFor("the notice published again", edit::isFinishing);
        next(edit, PublishResultActivity.class);

        JSONObject role = backend.find("jobs", "job_id", 502).getJSONArray("roles").getJSONObject(0);
        assertEquals("夏季新品服装广告拍摄", backend.find("jobs", "job_id", 502).getString("title"));
        // Only the title was changed, so the role keeps its id 5021, budget 200000, gender 1 and 3
        // people wanted.
        assertEquals("5021 平面模特 200000 1 3", role.get("role_id") + " " + role.get("title") + " " + role.get("max_budget") + " "
                + role.get("gender") + " " + role.get("numbers"));
    }

    @Test
    public void seeWhoAppliedForEachRole() {
        loginAs(POSTER);
        NoticeYFBActivity notices = Robolectric.buildActivity(NoticeYFBActivity.class).setup().get();
        waitFor("my notice on the shelf", () -> find(notices, text(CASTING)) != null);
        click(inRow(find(notices, text(CASTING)), R.id.tv_view_registration));
        ManagerApplayerActivity applicants = next(notices, ManagerApplayerActivity.class);
        waitFor("the applicants per role", () -> find(applicants, text("苏晴")) != null);
        // Roles are listed with their applicant count in full-width brackets, here 2 for 女二号.
        assertTrue(find(applicants, text("女二号（2）")) != null);
        click(find(applicants, text("苏晴")));
        VideoPlayActivity video = next(applicants, VideoPlayActivity.class);
        // Tapping 苏晴 plays her audition video, whose URL is the backend's base URL plus
        // audition/5001.mp4.
        assertEquals(backend.baseUrl() + "audition/5001.mp4", video.getIntent().getStringExtra("VIDEO_URL"));
        click(find(applicants, text("李默")));
        assertEquals(ARTIST, next(applicants, PersonalPageNewOActivity.class).getIntent().getStringExtra("userId"));
    }

}
