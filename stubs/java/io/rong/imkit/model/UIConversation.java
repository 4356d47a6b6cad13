/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: one row of the conversation
 * list, a conversation with the title and portrait of its target.
 */
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    /**
     * The target's name from the user info cache; the target id until it is known.
     */
    public String getUIConversationTitle() {
        UserInfo info = RongContext.getInstance().getUserInfo(conversation.getTargetId());
        return info == null || info.getName() == null ? conversation.getTargetId() : info.getName();
    }

    public Uri getIconUrl() {
        UserInfo info = RongContext.getInstance().getUserInfo(conversation.getTargetId());
        return info == null ? null : info.getPortraitUri();
    }
}
