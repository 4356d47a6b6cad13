/*
 * Conversation-list adapter that keeps the kit's default row creation and binding, then makes the
 * left portrait image of each bound row circular. bindView runs after the superclass has filled
 * the row, so the shape change is applied to a view that is already populated.
 */
package com.ym.yimai.rongim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ym.yimai.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListAdapterEx extends ConversationListAdapter {

    private Context context;

    public ConversationListAdapterEx(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View newView(final Context context, final int position, final ViewGroup group) {
        View result = super.newView(context, position, group);

        return result;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        super.bindView(v, position, data);

        AsyncImageView left = (AsyncImageView) v.findViewById(R.id.rc_left);
        ProviderContainerView content = (ProviderContainerView) v.findViewById(R.id.rc_content);

        //修改图片显示形状为圆形
        if (left != null) {
            // The lookup returns null for a row layout without an rc_left view, so the call is
            // guarded.
            left.setCircle(true);
        }
    }
}
