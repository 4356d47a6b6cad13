/*
 * Message-list adapter subclass whose row creation and binding both delegate to
 * MessageListAdapter. newView returns the superclass view unchanged, and bindView adds nothing
 * after the superclass has bound the message.
 */
package com.ym.yimai.rongim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class RMessageListAdapter extends MessageListAdapter {
    public RMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View result = super.newView(context, position, group);

        return result;
    }

    @Override
    protected void bindView(final View v, int position, UIMessage data) {
        super.bindView(v, position, data);

    }

}
