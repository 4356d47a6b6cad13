/*
 * Tests that run both sides of a RongIM private chat in one process by switching the logged-in
 * user between activity launches. The first test sends a text as poster 10601 from the chat
 * screen. It then logs in as artist 10602 and checks the conversation row, the unread badge, the
 * chat opened from that row and the avatar link to the sender's homepage. The second test sends an
 * invite card and a contract card through RongIM as the poster. As the artist it checks that each
 * card renders and that its button starts the notice or contract screen with the id parsed to an
 * int. Started intents are read from the application's shadow.
 */
package com.ym.yimai.activity;

import static com.ym.yimai.AppRun.find;
import static com.ym.yimai.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.rongim.RYContractMessage;
import com.ym.yimai.rongim.RYInviteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Two users chat in one process: the poster writes from the chat screen, the artist finds the
 * text in the message tab's conversation list and opens the chat from there.
 */
@RunWith(RobolectricTestRunner.class)
public class RYChatActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aTextReachesTheOtherSidesMessageTab() {
        AppRun.loginAs("10601");
        AppRun.startMain();
        // The poster opens a chat to 10602 directly; conversationTitle is the name shown in the
        // chat header.
        Intent toArtist = new Intent(RuntimeEnvironment.getApplication(), RYChatActivity.class)
                .putExtra("oppositeUserId", "10602").putExtra("conversationTitle", "陈小北");
        Activity chat = Robolectric.buildActivity(RYChatActivity.class, toArtist).setup().get();
        // The send control is located by its "发送" label rather than by an id.
        View send = find(chat, v -> v instanceof TextView && "发送".contentEquals(((TextView) v).getText()));
        ((EditText) find(chat, v -> v instanceof EditText)).setText("周五有空来试镜吗？");
        send.performClick();
        // Waiting until the text shows in the poster's own chat means the send completed before
        // the user switches.
        AppRun.waitFor("the sent text", () -> find(chat, text("周五有空来试镜吗？")) != null);

        AppRun.loginAs("10602");
        MainActivity main = AppRun.startMain();
        // The message tab is located by its string resource label, and the click goes to the
        // label's parent, the tab view itself.
        View messageTab = find(main, text(main.getString(R.string.message)));
        ((View) messageTab.getParent()).performClick();
        // The conversation row shows the sender's name only after an im/user lookup, so this polls
        // for it.
        AppRun.waitFor("the poster's name from im/user", () -> find(main, text("周导演")) != null);
        View row = find(main, text("周导演"));
        // The row's parent holds both the sender name and the latest text, so the text is searched
        // for inside it.
        assertNotNull(find((View) row.getParent(), text("周五有空来试镜吗？")));
        // One unread message is expected, because only one text was sent.
        assertEquals("1", ((TextView) main.findViewById(R.id.rc_unread_message)).getText().toString());

        ListView list = (ListView) find(main, v -> v instanceof ListView);
        // Clicking the first conversation must start a chat whose opposite user is the poster,
        // 10601.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("10601", opened.getStringExtra("oppositeUserId"));
        Activity reply = Robolectric.buildActivity(RYChatActivity.class, opened).setup().get();
        AppRun.waitFor("the received text", () -> find(reply, text("周五有空来试镜吗？")) != null);
        // The sender's visible avatar links to the sender's homepage, identified by userId.
        find(reply, v -> v instanceof AsyncImageView && v.isShown()).performClick();
        Intent homepage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalPageNewOActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("10601", homepage.getStringExtra("userId"));
    }

    /**
     * The cards the poster's screens send (an invite as SelectNoticeActivity sends it, a contract
     * as CreateCooperationContractActivity does) show in the artist's chat through the providers
     * YmApplication registers, and lead to the notice and to the contract.
     */
    @Test
    public void inviteAndContractCardsShowInTheChat() {
        AppRun.loginAs("10601");
        AppRun.startMain();
        RYInviteMessage invite = new RYInviteMessage();
        invite.setTitle("古装剧《长安》试镜邀请");
        invite.setRoleStr("女二号");
        // The accept type is left empty on both cards, so the cards show their unanswered state.
        invite.setAcceptType("");
        invite.setNoticeId("7");
        RYContractMessage contract = new RYContractMessage();
        contract.setTitle("合作合同");
        contract.setProjectName("长安");
        contract.setAddress("横店影视城");
        contract.setAcceptType("");
        contract.setNoticeId("12");
        // Sent in invite-then-contract order, so the contract is the latest message and the invite
        // sits just above it.
        RongIM.getInstance().sendMessage(Message.obtain("10602", Conversation.ConversationType.PRIVATE, invite), "您有新的消息", null, null);
        RongIM.getInstance().sendMessage(Message.obtain("10602", Conversation.ConversationType.PRIVATE, contract), "您有新的消息", null, null);

        AppRun.loginAs("10602");
        AppRun.startMain();
        Intent toPoster = new Intent(RuntimeEnvironment.getApplication(), RYChatActivity.class)
                .putExtra("oppositeUserId", "10601").putExtra("conversationTitle", "周导演");
        Activity chat = Robolectric.buildActivity(RYChatActivity.class, toPoster).setup().get();
        // The contract card is the last message, so it shows first when the chat opens; its
        // address text identifies it.
        AppRun.waitFor("the contract card", () -> find(chat, text("横店影视城")) != null);
        find(chat, v -> v.getId() == R.id.tv_view_contract).performClick();
        Intent sign = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignCooperationRightsActivity.class.getName(), sign.getComponent().getClassName());
        // The notice id was set as the string "12" on the message, yet the started intent carries
        // it as the int 12.
        assertEquals(12, sign.getIntExtra("noticeId", 0));
        assertEquals(true, sign.getBooleanExtra("isArtist", false));

        ListView messages = (ListView) find(chat, v -> v instanceof ListView);
        // Selecting position count minus 2 scrolls to the earlier invite message, one above the
        // contract.
        messages.setSelection(messages.getCount() - 2);
        AppRun.waitFor("the invite card above it", () -> find(chat, text("古装剧《长安》试镜邀请")) != null);
        assertNotNull(find(chat, text("女二号")));
        // The isShown filter picks the accept button that is actually visible among the rendered
        // rows.
        find(chat, v -> v.getId() == R.id.tv_accept_invite && v.isShown()).performClick();
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeDetailWebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(7, notice.getIntExtra("noticeId", 0));
    }
}
