/*
 * Conversation fragment whose adapter hook defers to the superclass, so messages use whatever
 * adapter ConversationFragment resolves.
 */
package com.ym.yimai.rongim;

import android.content.Context;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class RMConversationFragmen extends ConversationFragment {

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return super.onResolveAdapter(context);
    }

}
