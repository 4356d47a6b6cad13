/*
 * Draws role rows from R.layout.item_cast_role inside a cast entry and passes taps on the
 * view/invite button to a listener with the row position. Only code in this package can build one
 * or set its listener, since the constructor and the setter are package-private.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

public class CastRoleAdapter<T> extends BaseRecyclerAdapter<T> {
    private ViewInviteApplyListener viewInviteApplyListener;
    private Context context;

    CastRoleAdapter(Context context) {
        // Uses the base constructor that takes only the layout; no item list is passed here.
        super(R.layout.item_cast_role);
        this.context = context;
    }


    @Override
    protected void bindView(BaseByViewHolder<T> holder, T o, int position) {
        TextView tv_name = ((TextView) holder.itemView.findViewById(R.id.tv_name));
        TextView tv_num = ((TextView) holder.itemView.findViewById(R.id.tv_num));
        TextView tv_view_invite = (TextView) holder.itemView.findViewById(R.id.tv_view_invite);
        // The item o is never read; each row gets the same button text and background, set below.
        tv_view_invite.setOnClickListener(v -> {
            if (viewInviteApplyListener != null) {
                viewInviteApplyListener.viewOrInvite(v, position);
            }
        });

        tv_view_invite.setText(context.getString(R.string.view_apply_list));
        tv_view_invite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));

    }

    public interface ViewInviteApplyListener {
        void viewOrInvite(View view, int position);
    }

    /**
     * Has to be called for taps to be reported; until then, clicks on tv_view_invite are ignored.
     */
    void setViewInviteApplyListener(ViewInviteApplyListener viewInviteApplyListener) {
        this.viewInviteApplyListener = viewInviteApplyListener;
    }
}
