/*
 * Shows sign-up entries as rows of a recycler list whose base class inflates the row layout and
 * calls bindView for each PendingSignUpBean. bindView fills the title, role, workplace, working
 * time and pay fields, and sets the status text and action button from the numeric status. Taps on
 * the communication area and on the action button go, with the row's position, to whichever
 * listener is set when the tap happens. A tap with no listener set does nothing.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.PendingSignUpBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PendingSignUpAdapter extends BaseRecyclerAdapter<PendingSignUpBean> {
    /**
     * Holds the same list reference that is passed to the base class, so getItemCount can report
     * its size; a null list gives zero rows.
     */
    private List<PendingSignUpBean> mList;

    private Context mContext;

    public PendingSignUpAdapter(Context context, List<PendingSignUpBean> list) {
        // The row layout id goes to the base class, which inflates each row from it.
        super(R.layout.item_sign_up_angle, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        int dataCount = 0;

        if (mList != null) {
            dataCount = mList.size();
        }
        return dataCount;
    }

    private OnCommunicationListener communicationListener;

    private ViewOrConfirmContListener viewOrConfirmContListener;

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnCommunicationListener(OnCommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    public void setViewOrConfirmContListener(ViewOrConfirmContListener viewOrConfirmContListener) {
        this.viewOrConfirmContListener = viewOrConfirmContListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<PendingSignUpBean> holder, PendingSignUpBean bean, int position) {
        // Views are looked up with findViewById on every bind rather than cached in the holder.
        LastLineSpaceTextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        LastLineSpaceTextView tvApplyForRole = holder.itemView.findViewById(R.id.tv_apply_for_role);
        LastLineSpaceTextView tvWorkplace = holder.itemView.findViewById(R.id.tv_workplace);
        LastLineSpaceTextView tvWorkingTime = holder.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView tvCurrentStatus = holder.itemView.findViewById(R.id.tv_current_status);
        LastLineSpaceTextView tvMoney = holder.itemView.findViewById(R.id.tv_money);

        RelativeLayout rlCommunication = holder.itemView.findViewById(R.id.rl_communication);
        TextView tvCancelApply = holder.itemView.findViewById(R.id.tv_cancel_apply);

        String title = bean.getTitle();
        String role_name = bean.getRole_name();
        String work_address = bean.getWork_address();
        String work_time = bean.getWork_time();
        long price = bean.getPrice();
        int status = bean.getStatus();

        // An empty or null title or role leaves whatever text the view already shows; it is not
        // cleared.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Set even when empty; a null time shows as blank text.
        tvWorkingTime.setText(work_time);

        // An empty or null address is replaced by a placeholder string resource, so the workplace
        // field is never left blank.
        if (!TextUtils.isEmpty(work_address)) {
            tvWorkplace.setText(work_address);
        } else {
            tvWorkplace.setText(mContext.getString(R.string.be_determined_address));
        }

        if (!TextUtils.isEmpty(role_name)) {
            tvApplyForRole.setText(role_name);
        }

        // The price (a long) passes through Utils.formatMoney, and the result fills the money
        // format string.
        tvMoney.setText(mContext.getString(R.string.money, Utils.formatMoney(price)));

        // Only statuses 2 and 1 are handled; any other value leaves the status text and button as
        // the layout set them. Status 2 gives a grey view-contract button, and status 1 a purple
        // confirm button with white text.
        if (2 == status) {
            tvCurrentStatus.setText(mContext.getString(R.string.affirm_contract_finish));
            tvCancelApply.setText(mContext.getString(R.string.view_affirm_contract));
            tvCancelApply.setTextColor(mContext.getColor(R.color.gray_333));
            tvCancelApply.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
        } else if (1 == status) {
            tvCancelApply.setText(mContext.getString(R.string.go_affirm_contract));
            tvCancelApply.setTextColor(mContext.getColor(R.color.white));
            tvCancelApply.setBackground(mContext.getDrawable(R.drawable.bg_in_purple_out_purple_radius_4));
            tvCurrentStatus.setText(mContext.getString(R.string.wait_affirm_contract));
        }

        // The lambda captures the position from this bind, but it reads the listener field only
        // when clicked, so a listener set after binding still receives the tap.
        rlCommunication.setOnClickListener(v -> {
            if (communicationListener != null) {
                communicationListener.communication(v, position);
            }
        });

        tvCancelApply.setOnClickListener(v -> {
            if (viewOrConfirmContListener != null) {
                viewOrConfirmContListener.viewOrConfirm(v, position);
            }
        });
    }


    public interface OnCommunicationListener {
        void communication(View v, int position);
    }

    public interface ViewOrConfirmContListener {
        void viewOrConfirm(View v, int position);
    }
}
