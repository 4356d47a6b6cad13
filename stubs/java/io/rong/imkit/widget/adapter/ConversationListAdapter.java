/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the rows of the conversation
 * list (layout rc_item_conversation): the target's portrait (rc_left) and, in rc_content, its
 * name, the summary of the latest message from its provider, and the unread count.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.yimai.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Unlike IMKit's list rows, these show no time of the latest message. A long press on the portrait
 * never reaches onConversationPortraitLongClick.
 */
public class ConversationListAdapter extends BaseAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_conversation, group, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIConversation data) {
        Conversation conversation = data.getConversation();
        AsyncImageView portrait = v.findViewById(R.id.rc_left);
        portrait.setResource(data.getIconUrl());
        portrait.setOnClickListener(view -> {
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            if (listener != null) {
                listener.onConversationPortraitClick(view.getContext(), conversation.getConversationType(), conversation.getTargetId());
            }
        });
        ((TextView) v.findViewById(R.id.rc_conversation_title)).setText(data.getUIConversationTitle());
        MessageContent latest = conversation.getLatestMessage();
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(latest.getClass());
        ((TextView) v.findViewById(R.id.rc_conversation_content)).setText(
                provider != null ? provider.getContentSummary(latest) : "[" + conversation.getObjectName() + "]");
        TextView unread = v.findViewById(R.id.rc_unread_message);
        int count = conversation.getUnreadMessageCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
