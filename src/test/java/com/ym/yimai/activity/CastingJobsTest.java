/*
 * Drives the poster's casting screens through the AppRun helpers: each test signs in as POSTER and
 * taps through real activities, waiting on background loads with waitFor. One test invites ARTIST
 * to a notice from their homepage, one reviews a role's applicants and their audition video, one
 * chooses a candidate and then shares and deletes the notice, and one sends a cooperation
 * contract. Results are checked in the backend's records and in the last RongIM message sent to
 * ARTIST. The tall screen qualifier lets more rows lay out at once.
 */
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.fragment.NoticeDXHXRFragment;
import com.ym.yimai.fragment.NoticeYXHXRFragment;
import com.ym.yimai.rongim.RYContractMessage;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.widget.timepicker.DateWheels;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Pipeline;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** J5: the poster chooses candidates, sends them the cooperation contract, and invites artists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CastingJobsTest {
    /**
     * User ids from the backend's data; the poster owns the notices and the artist receives
     * invites and contracts.
     */
    private static final String POSTER = "10501";
    private static final String ARTIST = "10502";
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void inviteAnArtistFromTheirHomepage() {
        loginAs(POSTER);
        startMain();
        PersonalPageNewOActivity homepage = Robolectric.buildActivity(PersonalPageNewOActivity.class,
                new Intent().putExtra("userId", ARTIST)).setup().get();
        click(homepage.findViewById(R.id.tv_available_schedule));
        SelectNoticeActivity select = next(homepage, SelectNoticeActivity.class);
        // The poster's notices load in the background, so the test waits for the notice's title
        // before tapping it.
        waitFor("my notices", () -> find(select, text("古装剧《长安》演员招募")) != null);
        click(find(select, text("古装剧《长安》演员招募")));
        click(select.findViewById(R.id.tv_invite));
        // The select screen finishes once the invite has gone out.
        waitFor("the invite sent", select::isFinishing);
        next(select, InviteResultActivity.class);

        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, ARTIST);
        RYInviteMessage invite = (RYInviteMessage) sent.get(sent.size() - 1).getContent();
        // The invite carries the notice id and its role names joined by 、 in one string.
        assertEquals("501 女二号、侍卫", invite.getNoticeId() + " " + invite.getRoleStr());
    }

    @Test
    public void reviewTheApplicantsOfARole() {
        loginAs(POSTER);
        NoticeXZHXRActivity casting = Robolectric.buildActivity(NoticeXZHXRActivity.class).setup().get();
        View toChoose = null;  // the first tab: the chosen tab may list the role too
        for (Fragment fragment : casting.getSupportFragmentManager().getFragments()) {
            toChoose = fragment instanceof NoticeDXHXRFragment ? fragment.getView() : toChoose;
        }
        // Copied into a variable that is never reassigned, because the lambda below cannot capture
        // toChoose.
        View roles = toChoose;
        waitFor("the roles to choose for", () -> find(roles, text("女二号")) != null);
        click(inRow(find(roles, text("女二号")), R.id.tv_view_invite));
        ViewApplyListActivity applicants = next(casting, ViewApplyListActivity.class);
        waitFor("the applicants", () -> find(applicants, text("苏晴")) != null && find(applicants, text("李默")) != null);
        click(find(applicants, text("苏晴")));
        VideoPlayActivity video = next(applicants, VideoPlayActivity.class);
        PlayerView player = video.findViewById(R.id.videoView);
        // The player's media item must be the applicant's audition video, resolved against the
        // backend's base address.
        assertEquals(backend.baseUrl() + "audition/5001.mp4",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        click(video.findViewById(R.id.tv_go_homepage));
        PersonalPageNewOtherActivity applicant = next(video, PersonalPageNewOtherActivity.class);
        // Both extras are checked in one string: the applicant's user id and their application id.
        assertEquals("10503/5001", applicant.getIntent().getStringExtra("userId") + "/" + applicant.getIntent().getIntExtra("appl_id", 0));
    }

    @Test
    public void chooseAnApplicantAsCandidateThenShareAndDeleteTheNotice() {
        loginAs(POSTER);
        ViewApplyListActivity applicants = Robolectric.buildActivity(ViewApplyListActivity.class,
                new Intent().putExtra("id", 5011)).setup().get();
        waitFor("the applicants", () -> find(applicants, text("李默")) != null);
        click(find(applicants, text("李默")));
        PersonalPageNewOtherActivity applicant = next(applicants, PersonalPageNewOtherActivity.class);
        click(applicant.findViewById(R.id.tv_suitable_y));
        // Lets the dialog opened by the tap show before the latest dialog is read.
        AppRun.idle(0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_think));
        waitFor("the applicant chosen", applicant::isFinishing);
        assertEquals(1, backend.find("applications", "appl_id", 5002).getIntValue("status"));

        View chosen = chosenTab();
        // Expects the candidate count text formatted with 1, the applicant just chosen.
        waitFor("the candidates per role", () -> find(chosen, text(chosen.getContext().getString(R.string.candidate_num_y, 1))) != null);
        click(chosen.findViewById(R.id.tv_share));
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The share sheet is closed so that the latest dialog after the next tap is the one
        // tv_close opens.
        ShadowDialog.getLatestDialog().dismiss();
        click(chosen.findViewById(R.id.tv_close));
        AppRun.idle(0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // The job record vanishing from the backend shows the delete request went through.
        waitFor("the notice deleted", () -> backend.find("jobs", "job_id", 501) == null);
    }

    @Test
    public void sendTheCooperationContractToACandidate() {
        loginAs(POSTER);
        // Sets the poster's verified flag in the backend record before the main screen loads.
        backend.find("users", "user_id", POSTER).put("verified", true);
        startMain();
        View chosen = chosenTab();
        waitFor("the roles with candidates", () -> find(chosen, text("侍卫")) != null);
        click(inRow(find(chosen, text("侍卫")), R.id.tv_view_invite));
        // The tab view's context is the casting activity, which next needs as an Activity.
        ViewCandidateListActivity candidates = next((Activity) chosen.getContext(), ViewCandidateListActivity.class);
        waitFor("the candidates", () -> find(candidates, text("李默")) != null);
        click(inRow(find(candidates, text("李默")), R.id.tv_button));
        CreateCooperationContractActivity contract = next(candidates, CreateCooperationContractActivity.class);

        click(contract.findViewById(R.id.tv_cooperation));
        // A tap without a salary only raises this toast and opens nothing.
        assertEquals("请输入合作薪酬", ShadowToast.getTextOfLatestToast());
        ((EditText) contract.findViewById(R.id.et_budget)).setText("1800");
        click(contract.findViewById(R.id.rl_work_date));
        Dialog time = ShadowDialog.getLatestDialog();
        // Takes the first wheel of the date picker as the year and moves it one year forward.
        NumberPicker year = (NumberPicker) ((ViewGroup) find(time.getWindow().getDecorView(), DateWheels.class::isInstance)).getChildAt(0);
        year.setValue(year.getValue() + 1);
        click(find(time.getWindow().getDecorView(), text("确定")));
        // The workplace tap is repeated until a new dialog replaces the date dialog, since the
        // city picker only opens after its city data has loaded.
        waitFor("the city data", () -> {
            click(contract.findViewById(R.id.rl_workplace));
            return ShadowDialog.getLatestDialog() != time;
        });
        // Confirms whatever city the picker shows first.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("确定")));
        ((EditText) contract.findViewById(R.id.et_address_detail)).setText("横店影视城秦王宫");
        click(find(contract, text("发送合同")));
        waitFor("the contract sent", contract::isFinishing);
        next(contract, InviteResultActivity.class);

        JSONObject application = backend.find("applications", "appl_id", 5003);
        assertEquals(Pipeline.INTENTION, application.getIntValue("status"));
        // The 1800 typed into the budget is stored as 180000, that is 1800 × 100.
        assertEquals(180000, application.getIntValue("price"));
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, ARTIST);
        RYContractMessage card = (RYContractMessage) sent.get(sent.size() - 1).getContent();
        // The card's notice id field holds the application id 5003, and its publish time matches
        // the application's arrive_time.
        assertEquals("5003 侍卫 " + application.getString("arrive_time"), card.getNoticeId() + " " + card.getRoleStr() + " " + card.getPublishTime());
    }

    /** The choose-candidates screen on its second tab: the roles that have candidates. */
    private static View chosenTab() {
        NoticeXZHXRActivity casting = Robolectric.buildActivity(NoticeXZHXRActivity.class).setup().get();
        // Tapping this button switches the casting screen to its second tab.
        click(casting.findViewById(R.id.rb_notice_removal));
        for (Fragment fragment : casting.getSupportFragmentManager().getFragments()) {
            // Both tabs may exist as fragments, so only the YXHXR fragment that is visible counts.
            if (fragment instanceof NoticeYXHXRFragment && fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("the second tab is not shown");
    }
}
