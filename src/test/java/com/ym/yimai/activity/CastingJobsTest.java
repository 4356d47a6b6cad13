package com.ym.yimai.activity;

import static com.ym.yimai.AppRun.click;
import static com.ym.yimai.AppRun.loginAs;
import static com.ym.yimai.AppRun.next;
import static com.ym.yimai.AppRun.startMain;
import static com.ym.yimai.AppRun.text;
import static com.ym.yimai.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ym.yimai.R;
import com.ym.yimai.rongim.RYInviteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Backend;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** J5: the poster chooses candidates, sends them the cooperation contract, and invites artists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CastingJobsTest {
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
        waitFor("my notices", () -> text(select, "古装剧《长安》演员招募") != null);
        click(text(select, "古装剧《长安》演员招募"));
        click(select.findViewById(R.id.tv_invite));
        waitFor("the invite sent", select::isFinishing);
        next(select, InviteResultActivity.class);

        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, ARTIST);
        RYInviteMessage invite = (RYInviteMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("501 女二号、侍卫", invite.getNoticeId() + " " + invite.getRoleStr());
    }
}
