/*
 * Binds the user's role applications, each showing the notice title, applied role, workplace,
 * working dates and a status line, with buttons to open a conversation or cancel the application.
 * Missing dates and addresses fall back to placeholder strings, while a missing title or role name
 * leaves the view's earlier text. Both buttons report to optional listeners with the row's bound
 * position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.PendingAngleBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PendingAngleAdapter extends BaseRecyclerAdapter<PendingAngleBean> {
    private List<PendingAngleBean> list;
    private Context mContext;
    /**
     * Both listener fields are read at click time, so they may be set after the list is already
     * showing.
     */
    private OnCommunicationListener communicationListener;
    private CancelApplyListener cancelApplyListener;

    public PendingAngleAdapter(Context mContext, List<PendingAngleBean> list) {
        super(R.layout.item_pending_angle, list);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setCancelApplyListener(CancelApplyListener cancelApplyListener) {
        this.cancelApplyListener = cancelApplyListener;
    }

    public void setOnCommunicationListener(OnCommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<PendingAngleBean> holder, PendingAngleBean pendingAngleBean, int position) {
        LastLineSpaceTextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        LastLineSpaceTextView tvApplyForRole = holder.itemView.findViewById(R.id.tv_apply_for_role);
        LastLineSpaceTextView tvWorkplace = holder.itemView.findViewById(R.id.tv_workplace);
        LastLineSpaceTextView tvWorkingTime = holder.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView tvCurrentStatus = holder.itemView.findViewById(R.id.tv_current_status);
        RelativeLayout rlCommunication = holder.itemView.findViewById(R.id.rl_communication);
        TextView tvCancelApply = holder.itemView.findViewById(R.id.tv_cancel_apply);

        String title = pendingAngleBean.getTitle();
        String role_name = pendingAngleBean.getRole_name();
        String work_address = pendingAngleBean.getWork_address();
        List<String> work_days = pendingAngleBean.getWork_days();
        int status = pendingAngleBean.getStatus();

        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        // An absent or empty date list shows the be_determined_date text; otherwise
        // Utils.getChoiceDate builds the text from the list.
        if (work_days == null || work_days.size() == 0) {
            tvWorkingTime.setText(mContext.getString(R.string.be_determined_date));
        } else {
            tvWorkingTime.setText(Utils.getChoiceDate(work_days));
        }
        if (!TextUtils.isEmpty(work_address)) {
            tvWorkplace.setText(work_address);
        } else {
            tvWorkplace.setText(mContext.getString(R.string.be_determined_address));
        }
        if (!TextUtils.isEmpty(role_name)) tvApplyForRole.setText(role_name);
        // Status 1 maps to wait_choice, 2 to pending_angle_status_y and 3 to be_eliminated. Any
        // other value writes nothing and leaves the status view's earlier text.
        if (1 == status) {
            tvCurrentStatus.setText(mContext.getString(R.string.wait_choice));
        } else if (2 == status) {
            tvCurrentStatus.setText(mContext.getString(R.string.pending_angle_status_y));
        } else if (3 == status) {
            tvCurrentStatus.setText(mContext.getString(R.string.be_eliminated));
        }

        // 沟通
        rlCommunication.setOnClickListener((v) -> {
            // The position passed on is the one captured in this bind, which the caller uses to
            // index its own list.
            if (communicationListener != null) communicationListener.communication(v, position);
        });
        // 取消申请
        tvCancelApply.setOnClickListener((v) -> {
            if (cancelApplyListener != null) cancelApplyListener.cancel(v, position);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different position
        // with different status text.
        return position;
    }

    public interface OnCommunicationListener {
        void communication(View view, int position);
    }

    public interface CancelApplyListener {
        void cancel(View view, int position);
    }
}
