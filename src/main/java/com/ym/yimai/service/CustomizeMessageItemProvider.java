/*
 * Renders the custom CustomizeMessage type in the RongCloud chat list. The ProviderTag annotation
 * binds that message class to this provider, which supplies a fixed text summary, ignores clicks
 * and picks the bubble background from the message direction.
 */
package com.ym.yimai.service;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.CustomizeMessage;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeMessage.class)
public class CustomizeMessageItemProvider extends
        IContainerItemProvider.MessageProvider<CustomizeMessage> {

    public CustomizeMessageItemProvider() {
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {
        return new SpannableString("这是一条自定义消息CustomizeMessage");
    }

    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {
    }

    @Override
    public void bindView(View v, int position, CustomizeMessage content, UIMessage message) {
        // The holder is read back from the view tag, so bindView relies on a ViewHolder having
        // been stored as the tag when the item view was created.
        final ViewHolder holder = (ViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        // The TextView's text is cast to Spannable so AndroidEmoji can convert emoji in place.
        AndroidEmoji.ensure((Spannable) holder.message.getText());
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return null;
    }

    class ViewHolder {
        TextView message;
    }

}
