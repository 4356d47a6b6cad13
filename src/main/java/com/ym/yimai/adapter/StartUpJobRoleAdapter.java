/*
 * Renders each role of a job as a row with its name, an apply-count message and a button, styled
 * by the constructor's signType (1, 2 or 3) and by whether the role's apply count is zero. Button
 * taps go to the listener set through setViewInviteApplyListener, together with the row position.
 * If no listener is set, taps do nothing. getItemViewType returns the position, so every row has
 * its own view type and RecyclerView never recycles one row's view into another position.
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

public class StartUpJobRoleAdapter extends BaseRecyclerAdapter<SignUpJobBean.RolesBean> {

    /**
     * Stays null until setViewInviteApplyListener is called. The click lambda reads this field
     * when the tap happens, so a listener set after binding still receives taps.
     */
    private ViewDetailListener viewDetailListener;

    private Context context;

    private List<SignUpJobBean.RolesBean> list;

    /**
     * Only 1, 2 and 3 have branches in bindView. Any other value sets the name and click handler
     * but leaves the count text and button as inflated.
     */
    private int signType;

    /**
     * The list goes to the base adapter for its rows and is also kept here.
     */
    StartUpJobRoleAdapter(Context context, List<SignUpJobBean.RolesBean> list, int signType) {
        super(R.layout.item_start_up_job_role, list);
        this.context = context;
        this.list = list;
        this.signType = signType;
    }

    void setViewInviteApplyListener(ViewDetailListener viewDetailListener) {
        this.viewDetailListener = viewDetailListener;
    }


    @Override
    protected void bindView(BaseByViewHolder<SignUpJobBean.RolesBean> holder, SignUpJobBean.RolesBean rolesBean, int position) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        TextView tvNum = holder.itemView.findViewById(R.id.tv_num);
        TextView tvViewInvite = holder.itemView.findViewById(R.id.tv_view_invite);

        int apply_count = rolesBean.getApply_count();
        String name = rolesBean.getName();

        // A new handler is set on every bind and replaces the one left on the view. It captures
        // the position this bind was given.
        tvViewInvite.setOnClickListener(view -> {
            if (null != viewDetailListener) {
                viewDetailListener.view(view, position);
            }
        });

        tvName.setText(name);
        // For example, signType 1 with apply_count 3 shows wait_start_up_y formatted with 3 and an
        // enabled button on the green background. A count of 0 shows wait_start_up_n and a
        // disabled button on the grey background.
        if (1 == signType) {
            if (0 != apply_count) {
                tvNum.setText(context.getString(R.string.wait_start_up_y, apply_count));
                tvViewInvite.setEnabled(true);
                tvViewInvite.setBackground(context.getDrawable(R.drawable.button_click_bg_change_green));
            } else {
                tvNum.setText(context.getString(R.string.wait_start_up_n));
                tvViewInvite.setEnabled(false);
                tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
            }
            // Both type-1 cases use the same text colour and label, so these are set once after
            // the branch.
            tvViewInvite.setTextColor(context.getColor(R.color.white));
            tvViewInvite.setText(context.getString(R.string.view_start_up_detail));
        } else if (2 == signType) {
            // Unlike type 1, a non-zero count here gives the light grey background with green text
            // instead of white.
            if (0 != apply_count) {
                tvNum.setText(context.getString(R.string.start_up_y, apply_count));
                tvViewInvite.setEnabled(true);
                tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
                tvViewInvite.setTextColor(context.getColor(R.color.green_3dc));
            } else {
                tvNum.setText(context.getString(R.string.start_up_n));
                tvViewInvite.setEnabled(false);
                tvViewInvite.setTextColor(context.getColor(R.color.white));
                tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
            }
            tvViewInvite.setText(context.getString(R.string.view_details_n));
        } else if (3 == signType) {
            if (0 != apply_count) {
                tvNum.setText(context.getString(R.string.knock_y, apply_count));
                tvViewInvite.setEnabled(true);
                tvViewInvite.setTextColor(context.getColor(R.color.green_3dc));
                tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
            } else {
                // A zero count for type 3 reuses the start_up_n text from type 2, not a
                // knock-specific string.
                tvNum.setText(context.getString(R.string.start_up_n));
                tvViewInvite.setEnabled(false);
                tvViewInvite.setTextColor(context.getColor(R.color.white));
                tvViewInvite.setBackground(context.getDrawable(R.drawable.bg_in_9b9b9b_out_9b9b9b_radius_4));
            }
            tvViewInvite.setText(context.getString(R.string.view_details_n));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives the tapped button view and the position captured when the row was bound.
     */
    public interface ViewDetailListener {
        void view(View view, int position);
    }


}
