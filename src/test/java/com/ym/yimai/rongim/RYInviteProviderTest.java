/*
 * Checks the invitation card in the chat: the poster sends an RYInviteMessage, the artist opens
 * the chat, accepting starts the notice detail and declining turns the card to a declined state
 * and sends an answer back. The test switches the logged-in user from poster to artist between the
 * send and the chat, so the one app plays both sides. The outcome is checked through the started
 * intent, the card's status text and the last message in the private conversation with the poster.
 */
package com.ym.yimai.rongim;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.activity.NoticeDetailWebActivity;
import com.ym.yimai.activity.RYChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * J6, the invitation card in the chat (RYInviteProvider): accepting opens the notice, declining
 * tells the backend and answers the poster with a declined card.
 */
@RunWith(RobolectricTestRunner.class)
public class RYInviteProviderTest {
    /**
     * User ids of the two sides; the same ids serve as IM target ids.
     */
    private static final String POSTER = "10901";
    private static final String ARTIST = "10001";

    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void acceptOrDeclineAnInvitationInTheChat() {
        // The poster invites the artist to a notice in the chat, as SelectNoticeActivity sends it.
        AppRun.loginAs(POSTER);
        AppRun.startMain();
        RYInviteMessage invite = new RYInviteMessage();
        invite.setTitle("通告邀约");
        invite.setRoleStr("咖啡店老板");
        invite.setPublishTime("2024-06-06");
        // The invite goes out with an empty accept type; the answer sent on decline carries "0".
        invite.setAcceptType("");
        invite.setNoticeId("601");
        // The push content and push data go along with the message.
        RongIM.getInstance().sendMessage(Message.obtain(ARTIST, Conversation.ConversationType.PRIVATE, invite), "您有新的消息", "网剧《秋日来信》", null);

        // The logged-in user changes only after the invite has been sent.
        AppRun.loginAs(ARTIST);
        AppRun.startMain();
        RYChatActivity chat = Robolectric.buildActivity(RYChatActivity.class, new Intent(app, RYChatActivity.class)
                .putExtra("oppositeUserId", POSTER).putExtra("conversationTitle", "晨星影业")).setup().get();
        // The card loads asynchronously, so the test waits until its accept button is in the view
        // tree.
        AppRun.waitFor("the invitation card", () -> chat.findViewById(R.id.tv_accept_invite) != null);

        chat.findViewById(R.id.tv_accept_invite).performClick();
        Intent detail = AppRun.started(chat, NoticeDetailWebActivity.class);
        assertEquals(601, detail.getIntExtra("noticeId", 0));
        // Besides the notice id, the detail screen receives the poster's id as imTargetId.
        assertEquals(POSTER, detail.getStringExtra("imTargetId"));

        chat.findViewById(R.id.tv_lose_interest).performClick();
        AppRun.waitFor("the declined card", () -> "已拒绝".equals(((TextView) chat.findViewById(R.id.tv_status)).getText().toString()));
        // After the decline, the last message in the conversation with the poster is the artist's
        // answer, sent in the SEND direction.
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, POSTER);
        RYInviteMessage answer = (RYInviteMessage) messages.get(messages.size() - 1).getContent();
        assertEquals(Message.MessageDirection.SEND, messages.get(messages.size() - 1).getMessageDirection());
        assertEquals("0", answer.getAcceptType());
        assertEquals("601", answer.getNoticeId());
    }
}
