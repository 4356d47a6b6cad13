/*
 * Robolectric tests drive another user's homepage screen against a local Backend that is started
 * once per class, and each test keeps the Backend its own start call returns. The first test logs
 * in as viewer 10001 and opens user 1401's page. It toggles following twice, checking the
 * Backend's follows table each time, then checks the intents that the chat and schedule buttons
 * start and that the share menu opens a dialog. The second test opens an applicant's page as the
 * role's poster and confirms the applicant as suitable, which ends with the application's status
 * at CANDIDATE.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.Taps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.Taps;
import com.ym.yimai.YmApplication;
import com.ym.yimai.bean.RoleBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Pipeline;

/** Another user's homepage: the profile, following and unfollowing, chat, share, inviting and marking suitable. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageNewOActivityTest {

    /**
     * Runs before any activity in the class is built, so the screens' first requests have a
     * Backend to reach.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void iFollowAndUnfollowAnArtistChatShareAndInvite() {
        Backend backend = Backend.start();
        AppRun.loginAs("10001");
        YmApplication.userId = "10001";
        Intent open = new Intent().setClassName("com.ym.yimai", PersonalPageNewOActivity.class.getName()).putExtra("userId", "1401");
        PersonalPageNewOActivity page = Robolectric.buildActivity(PersonalPageNewOActivity.class, open).setup().get();
        View screen = page.getWindow().getDecorView();
        // Polls until the name, height and notice picker all show, which means the profile request
        // has answered.
        AppRun.waitFor("his homepage", () -> shows(screen, "陈思远") && shows(screen, "181cm") && shows(screen, "选择通告"));
        assertFalse(shows(screen, "已查看"));

        // The first click must add a follows row for 10001→1401; the helper below polls the table
        // for it.
        page.findViewById(R.id.iv_attention).performClick();
        AppRun.waitFor("following him", () -> follow(backend) != null);
        AppRun.idle(300);
        // The same view clicked again is expected to remove the row, so the wait is for a null
        // result.
        page.findViewById(R.id.iv_attention).performClick();
        AppRun.waitFor("not following him", () -> follow(backend) == null);

        // On this page the view with id tv_suitable_n opens the chat, carrying the other user's id
        // and display name.
        page.findViewById(R.id.tv_suitable_n).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(RYChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1401", chat.getStringExtra("oppositeUserId"));
        assertEquals("陈思远", chat.getStringExtra("conversationTitle"));

        AppRun.idle(0);
        // The schedule button starts SelectNoticeActivity, passing the id under the key spelled
        // otherUserid.
        page.findViewById(R.id.tv_available_schedule).performClick();
        Intent invite = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectNoticeActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("1401", invite.getStringExtra("otherUserid"));

        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.share, 0);
        AppRun.waitFor("the share sheet", () -> Taps.showsDialog(page));
    }

    @Test
    public void thePosterMarksAnApplicantSuitableForTheRole() {
        // The logged-in user 10501 is the poster. Application 5002 by user 10502 is passed both as
        // appl_id and inside the bean, so the page acts on that application.
        Backend backend = Backend.start();
        AppRun.loginAs("10501");
        YmApplication.userId = "10501";
        RoleBean.ModelsBean applicant = new RoleBean.ModelsBean();
        applicant.setAppl_id(5002);
        applicant.setUser_id("10502");
        Intent open = new Intent().setClassName("com.ym.yimai", PersonalPageNewOActivity.class.getName())
                .putExtra("userId", "10502").putExtra("appl_id", 5002).putExtra("roleBeansModel", applicant);
        PersonalPageNewOActivity page = Robolectric.buildActivity(PersonalPageNewOActivity.class, open).setup().get();
        AppRun.waitFor("the applicant's homepage", () -> shows(page.getWindow().getDecorView(), "李默"));

        // The suitable button opens a confirming dialog, and tv_think inside the latest dialog is
        // the control this test treats as confirm.
        AppRun.click(page.findViewById(R.id.tv_suitable_y));
        AppRun.idle(0);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_think));
        AppRun.waitFor("the applicant chosen", page::isFinishing);
        assertEquals("恭喜您找到合适的艺人", ShadowToast.getTextOfLatestToast());
        // The Backend's row for application 5002 must now hold the CANDIDATE status.
        assertEquals(Pipeline.CANDIDATE, backend.find("applications", "appl_id", 5002).getIntValue("status"));
    }

    /**
     * Scans every follows row and returns the first one from 10001 to 1401, or null if there is
     * none. The ids are fixed to the first test's users.
     */
    private static JSONObject follow(Backend backend) {
        for (Object row : backend.table("follows")) {
            JSONObject follow = (JSONObject) row;
            if ("10001".equals(follow.getString("follower")) && "1401".equals(follow.getString("followed"))) {
                return follow;
            }
        }
        return null;
    }
}
