/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the kit's entry that the
 * app calls. It hands connection, sending and the store to the in-memory IM (RongIMClient) and
 * keeps the kit's own state (templates, listeners, user info) in RongContext, where the
 * stand-in's conversation screens read it.
 */
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        /**
         * The user's info, or null when it will come later through refreshUserInfoCache.
         */
        UserInfo getUserInfo(String userId);
    }

    /**
     * Clicks in a conversation screen; true means the app handled the click.
     */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /**
     * Clicks in the conversation list; true means the app handled the click.
     */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, boolean enablePush) {
        RongContext.init(context);
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new ImageMessageItemProvider());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.registerMessageTemplate(provider);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.conversationClickListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongContext.conversationListBehaviorListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /**
     * @param isCacheUserInfo keep what the provider returns, so it is asked once per user
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.setUserInfoProvider(provider, isCacheUserInfo);
    }

    /**
     * Tells the observer the unread total of these conversation types now and whenever it changes.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        Runnable check = new Runnable() {
            int last = -1;

            @Override
            public void run() {
                int count = RongIMClient.getInstance().getTotalUnreadCount(types);
                if (count != last) {
                    last = count;
                    observer.onCountChanged(count);
                }
            }
        };
        RongIMClient.addChangeObserver(check);
        RongIMClient.notifyChanged();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * @param isReceivePush without a push service here, messages wait for the next connect either way
     */
    public void disconnect(boolean isReceivePush) {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * The stand-in's conversation screen always scrolls to the newest message, so it has no
     * new-message icon to turn on.
     */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /**
     * Unread counts show in the conversation list rows; the conversation screen marks its own
     * conversation read, so it has no unread icon to turn on.
     */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.putUserInfo(userInfo);
        RongIMClient.notifyChanged();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongContext.currentUserInfo = userInfo;
        RongContext.putUserInfo(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        RongContext.messageAttachedUserInfo = attached;
    }

    /**
     * Sends through the in-memory IM, with the current user's info attached when asked to.
     * There is no push service, so the push texts are not used: an offline receiver gets the
     * message when connecting.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (RongContext.messageAttachedUserInfo && RongContext.currentUserInfo != null) {
            message.getContent().setUserInfo(RongContext.currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(message, callback);
    }
}
