/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the rows of the conversation
 * screen. Each row holds the sender's portrait and a ProviderContainerView with the view of the
 * provider registered for the message's content class; sent messages sit on the right. Clicks go
 * to RongIM's ConversationClickListener first, then to the provider.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Unlike IMKit's message rows, these show no sender name, sent time or sending status. The
 * ConversationClickListener's onUserPortraitLongClick and onMessageLinkClick are never called, so
 * a long press on a portrait or a tap on a link does nothing.
 */
public class MessageListAdapter extends BaseAdapter<UIMessage> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        int pad = dp(context, 8);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        AsyncImageView portrait = new AsyncImageView(context);
        portrait.setCircle(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40));
        params.setMargins(pad, 0, pad, 0);
        portrait.setLayoutParams(params);
        ProviderContainerView container = new ProviderContainerView(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        row.addView(portrait);
        row.addView(container);
        row.setTag(new View[]{portrait, container});
        return row;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIMessage data) {
        LinearLayout row = (LinearLayout) v;
        View[] parts = (View[]) row.getTag();
        AsyncImageView portrait = (AsyncImageView) parts[0];
        ProviderContainerView container = (ProviderContainerView) parts[1];
        Message message = data.getMessage();
        MessageContent content = message.getContent();
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(content.getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();

        row.removeAllViews();
        row.addView(sent ? container : portrait);
        row.addView(sent ? portrait : container);
        row.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
        portrait.setVisibility(center || (tag != null && !tag.showPortrait()) ? View.GONE : View.VISIBLE);
        UserInfo sender = RongContext.getInstance().getUserInfo(message.getSenderUserId());
        portrait.setResource(sender == null ? null : sender.getPortraitUri());
        portrait.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if (listener != null) {
                UserInfo info = sender != null ? sender : new UserInfo(message.getSenderUserId(), null, null);
                listener.onUserPortraitClick(view.getContext(), message.getConversationType(), info, message.getTargetId());
            }
        });

        // With no provider registered for the content class, the stub shows the object name in
        // brackets in a plain TextView. IMKit instead falls back to its own provider for unknown
        // messages.
        if (container.getTag() != provider || provider == null) {
            container.removeAllViews();
            View child = provider != null ? provider.newView(mContext, container) : new TextView(mContext);
            if (child != null) {
                container.addView(child);
            }
            container.setTag(provider);
        }
        View child = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        if (child == null) {
            return;
        }
        if (provider == null) {
            ((TextView) child).setText("[" + message.getObjectName() + "]");
        } else {
            provider.bindView(child, position, content, data);
        }
        container.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if ((listener == null || !listener.onMessageClick(view.getContext(), view, message)) && provider != null) {
                provider.onItemClick(child, position, content, data);
            }
        });
        container.setOnLongClickListener(view -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            return listener != null && listener.onMessageLongClick(view.getContext(), view, message);
        });
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
