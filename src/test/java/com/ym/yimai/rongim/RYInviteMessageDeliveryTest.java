/*
 * Checks that an RYInviteMessage sent through the IM to a user who is not connected reaches that
 * user's receive listener and conversation list once they connect with a backend-issued token. The
 * token check maps issued tokens to user ids and rejects others; each connect attempt records its
 * result in order in connected. The poster connects and sends, a forged token is refused, then the
 * artist connects and gets the invite with the sender's info attached and one unread message.
 */
package com.ym.yimai.rongim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * An invite sent through the IM to a user who is offline reaches that user's receive listener and
 * conversation list when the user connects with the token the backend issued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RYInviteMessageDeliveryTest {

    /**
     * Results of every connect in call order: the user id on success, the error code's name on
     * error, "incorrect" for a rejected token.
     */
    private final List<String> connected = new ArrayList<>();

    @Test
    public void inviteReachesTheOfflineTargetWhenItConnects() {
        RongIM.init(ApplicationProvider.getApplicationContext(), "key", true);
        // The custom message type is registered before any send so the IM can carry and rebuild
        // it.
        RongIM.registerMessageType(RYInviteMessage.class);
        // A token starting with "issued-" maps to the text after those 7 characters, so
        // "issued-poster" becomes user "poster"; any other token maps to null and is rejected.
        RongIMClient.setTokenCheck(token -> token.startsWith("issued-") ? token.substring(7) : null);
        List<Message> received = new ArrayList<>();
        RongIM.setOnReceiveMessageListener((message, left) -> received.add(message));

        RongIM.connect("issued-poster", callback());
        // With attached user info turned on, the sent message carries the poster's display name to
        // the recipient.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo("poster", "导演", null));
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RYInviteMessage invite = new RYInviteMessage();
        invite.setTitle("古装剧试镜");
        // The invite goes to "artist", who has not connected yet.
        RongIM.getInstance().sendMessage(Message.obtain("artist", Conversation.ConversationType.PRIVATE, invite), "您有新的消息", null, null);
        RongIM.connect("forged", callback());
        shadowOf(Looper.getMainLooper()).idle();
        // The poster's connect succeeded and the forged token was rejected; since the artist has
        // not connected, nothing was received.
        assertEquals("[poster, incorrect]", connected.toString());
        assertTrue(received.isEmpty());

        RongIM.connect("issued-artist", callback());
        shadowOf(Looper.getMainLooper()).idle();
        // Connecting the artist delivers the waiting invite, checked here with its title and the
        // sender's display name.
        assertEquals(1, received.size());
        assertEquals("古装剧试镜", ((RYInviteMessage) received.get(0).getContent()).getTitle());
        assertEquals("导演", received.get(0).getContent().getUserInfo().getName());
        List<List<Conversation>> lists = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                lists.add(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // The conversation list arrives through the callback once the main looper runs, so the
        // lists holder is filled only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        Conversation conversation = lists.get(0).get(0);
        assertEquals("poster", conversation.getTargetId());
        assertEquals("RYInviteMessage", conversation.getObjectName());
        // The artist sees one conversation, with the poster, whose last message is the invite and
        // which has one unread message.
        assertEquals(1, conversation.getUnreadMessageCount());
    }

    private RongIMClient.ConnectCallbackEx callback() {
        return new RongIMClient.ConnectCallbackEx() {
            @Override
            public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }

            @Override
            public void onSuccess(String userId) {
                connected.add(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                connected.add(errorCode.name());
            }

            @Override
            public void onTokenIncorrect() {
                connected.add("incorrect");
            }
        };
    }
}
