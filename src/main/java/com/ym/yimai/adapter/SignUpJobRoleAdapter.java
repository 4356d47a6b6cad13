/*
 * Binds one role row inside a project card: the role name, an applicant count line, and an action
 * button. The button's text, enabled state and background depend on signType (1, 2 or 3) and on
 * whether the apply count is zero. Clicking the button reports the role position through
 * ViewInviteApplyListener, which SignUpJobAdapter forwards with the project position added. For
 * any other signType only the name and the click handler are set, and the layout's defaults stay
 * in place.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.SignUpJobBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 招募中项目适配器角色列表
 */
public class SignUpJobRoleAdapter extends BaseRecyclerAdapter<SignUpJobBean.RolesBean> {
    private Context context;
    private List<SignUpJobBean.RolesBean> list;
    private int signType;

    public interface ViewInviteApplyListener {
        void viewOrInvite(View view, int pos);
    }

    private ViewInviteApplyListener viewInviteApplyListener;

    /**
     * Package-private; SignUpJobAdapter sets it right after creating this adapter, and a null
     * listener makes clicks do nothing.
     */
    void setViewInviteApplyListener(ViewInviteApplyListener viewInviteApplyListener) {
        this.viewInviteApplyListener = viewInviteApplyListener;
    }

    SignUpJobRoleAdapter(Context context, List<SignUpJobBean.RolesBean> list, int signType) {
        super(R.layout.item_wait_select_job_role, list);
        this.context = context;
        this.list = list;
        this.signType = signType;
    }

    @Override
    protected void bindView(BaseByViewHolder<SignUpJobBean.RolesBean> holder, SignUpJobBean.RolesBean data, int position) {
        TextView mTvRoleName = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
        TextView tv_view_invite = holder.itemView.findViewById(R.id.tv_view_invite);
        int num = data.getApply_count();
        String roleName = data.getName();

        // Registered even when the button ends up disabled below; a disabled view does not deliver
        // clicks, so a role with zero applicants never reaches the listener.
        tv_view_invite.setOnClickListener(v -> {
            if (viewInviteApplyListener != null) {
                viewInviteApplyListener.viewOrInvite(v, position);
            }
        });

        mTvRoleName.setText(roleName);

        // Each signType uses its own string set. A nonzero count fills a format string: with num
        // 3, candidate_num_y receives 3 and the button is enabled on the green background. With
        // num 0, the plain string is used and the button is disabled.
        if (1 == signType) {
            //招募中
            if (0 != num) {
                tv_num.setText(context.getString(R.string.candidate_num_y, num));
                tv_view_invite.setEnabled(true);
                tv_view_invite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
            } else {
                tv_num.setText(context.getString(R.string.candidate_num_n));
                tv_view_invite.setEnabled(false);
                tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
            }
            // The count colour and button label are set after the branch, so they are the same
            // whether the count is zero or not.
            tv_num.setTextColor(context.getColor(R.color.FA6400));
            tv_view_invite.setText(context.getString(R.string.view_candidate_list));
        } else if (2 == signType) {
            //已报名
            if (0 != num) {
                tv_num.setText(context.getString(R.string.sign_up_num_y, num));
                tv_view_invite.setEnabled(true);
                tv_view_invite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
            } else {
                tv_num.setText(context.getString(R.string.sign_up_num_n));
                tv_view_invite.setEnabled(false);
                tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
            }
            tv_view_invite.setText(context.getString(R.string.view_sign_up_detail));
            tv_num.setTextColor(context.getColor(R.color.FA6400));
        } else if (3 == signType) {
            // Type 3 disables the button with the light grey bg_in_gray_f6f drawable rather than
            // the darker grey one used by types 1 and 2.
            if (0 != num) {
                tv_num.setText(context.getString(R.string.sign_up_ed_num_y, num));
                tv_view_invite.setEnabled(true);
                tv_view_invite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
            } else {
                tv_num.setText(context.getString(R.string.sign_up_ed_num_n));
                tv_view_invite.setEnabled(false);
                tv_view_invite.setBackground(context.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
            }
            tv_view_invite.setText(context.getString(R.string.view_details_n));
            tv_num.setTextColor(context.getColor(R.color.FA6400));
        }
    }

    /**
     * One view type per position keeps each holder tied to a single role slot.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
