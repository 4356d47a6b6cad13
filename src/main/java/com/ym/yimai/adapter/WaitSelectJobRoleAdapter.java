/*
 * Shows one row per role of a job, each with the role name, an application count and one action
 * button. The isSelect flag, fixed at construction, chooses candidate wording over application
 * wording, and a zero count changes both the label and the button. The button does no work itself:
 * it reports the row position and the flag to the listener set through setViewInviteApplyListener,
 * which must look the role up by position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.WaitSelectJobBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class WaitSelectJobRoleAdapter extends BaseRecyclerAdapter<WaitSelectJobBean.RolesBean> {

    private Context context;
    private List<WaitSelectJobBean.RolesBean> list;

    /**
     * Fixed for the adapter's lifetime; every row is bound with the same wording set, and the flag
     * is also passed back on each click.
     */
    private boolean isSelect;

    WaitSelectJobRoleAdapter(Context context, List<WaitSelectJobBean.RolesBean> list, boolean isSelect) {
        super(R.layout.item_wait_select_job_role, list);

        this.context = context;
        this.list = list;
        this.isSelect = isSelect;
    }

    /**
     * May stay null, in which case taps are ignored. The null check runs at tap time, so a
     * listener set after binding still receives later taps.
     */
    private ViewInviteApplyListener viewInviteApplyListener;

    void setViewInviteApplyListener(ViewInviteApplyListener viewInviteApplyListener) {
        this.viewInviteApplyListener = viewInviteApplyListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<WaitSelectJobBean.RolesBean> holder, WaitSelectJobBean.RolesBean bean, final int position) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        TextView tvNum = holder.itemView.findViewById(R.id.tv_num);
        TextView tvViewInvite = holder.itemView.findViewById(R.id.tv_view_invite);

        int apply_count = bean.getApply_count();
        String name = bean.getName();

        // Each bind installs a new click listener, so the captured position is the one from this
        // row's latest bind.
        tvViewInvite.setOnClickListener(v -> {
            if (viewInviteApplyListener != null) {
                viewInviteApplyListener.viewOrInvite(v, position, isSelect);
            }
        });

        tvName.setText(name);
        if (isSelect) {
            // A nonzero count is formatted into the label in orange, with a green "view list"
            // button; for example, 4 applicants fill candidate_num_y with 4. A zero count shows
            // the fixed applyed_0 text in gray, with a purple invite button.
            if (apply_count != 0) {
                tvNum.setText(context.getString(R.string.candidate_num_y, apply_count));
                tvNum.setTextColor(context.getColor(R.color.FA6400));
                tvViewInvite.setText(context.getString(R.string.view_candidate_list));
                tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
            } else {
                tvNum.setText(context.getString(R.string.applyed_0));
                tvNum.setTextColor(context.getColor(R.color.gray_999));
                tvViewInvite.setText(context.getString(R.string.invite_artist_apply));
                tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_purple));
            }
        } else {
            if (apply_count != 0) {
                tvNum.setText(context.getString(R.string.applyed_num, apply_count));
                tvNum.setTextColor(context.getColor(R.color.FA6400));
                tvViewInvite.setText(context.getString(R.string.view_apply_list));
                tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
            } else {
                tvNum.setText(context.getString(R.string.applyed_0));
                tvNum.setTextColor(context.getColor(R.color.gray_999));
                tvViewInvite.setText(context.getString(R.string.invite_artist_apply));
                tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_purple));
            }
        }
    }

    /**
     * Uses the position itself as the view type, so no two rows report the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface ViewInviteApplyListener {

        /**
         * 查看或邀请
         */
        void viewOrInvite(View view, int pos, boolean isSelect);
    }
}
