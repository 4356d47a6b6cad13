/*
 * Binds a list of applications, one per row. Each row shows a cover image, name, work address,
 * work time and price, then a status line and action buttons chosen by the application status.
 * Status 1 shows a waiting text and hides the pay button. Status 2 shows the pay-advance button.
 * Status 3 shows a refusal text, turns the cancel button into a re-apply button and turns the pay
 * button into a view-other-artists button. The three buttons report the row position through their
 * listeners, which are read at click time and may be null. Any other status leaves the status line
 * and buttons as the layout defines them.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.SignUpStayPayEntity;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的报名 未确定合作 和拒绝合作 和合作中的 adapter
 */
public class SignUpRoleAdapter extends BaseRecyclerAdapter<SignUpStayPayEntity.ApplicationsBean> {
    private Context mContext;
    private List<SignUpStayPayEntity.ApplicationsBean> list;

    private OnCommunicationListener communicationListener;
    private OnPayOrViewClickListener payOrViewClickListener;//支付预付款 或者查看其他艺人
    private OnCancelOrSignUpClickListener cancelOrSignUpClickListener;

    /**
     * Keeps its own reference to the list passed in, which getItemCount reads, so the count
     * follows that same list object.
     */
    public SignUpRoleAdapter(Context mContext, List<SignUpStayPayEntity.ApplicationsBean> list) {
        super(R.layout.item_role_sign_up, list);
        this.mContext = mContext;
        this.list = list;

    }

    /**
     * A null list counts as empty instead of failing.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setCancelOrSignUpClickListener(OnCancelOrSignUpClickListener cancelOrSignUpClickListener) {
        this.cancelOrSignUpClickListener = cancelOrSignUpClickListener;
    }

    public interface OnCommunicationListener {
        void communication(View view, int pos);
    }

    public interface OnPayOrViewClickListener {
        void payOrView(View view, int pos);
    }

    public interface OnCancelOrSignUpClickListener {
        void cancelOrSignup(View view, int pos);
    }

    public void setOnCommunicationListener(OnCommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    public void setPayOrViewClickListener(OnPayOrViewClickListener payOrViewClickListener) {
        this.payOrViewClickListener = payOrViewClickListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<SignUpStayPayEntity.ApplicationsBean> holder, SignUpStayPayEntity.ApplicationsBean roleDatas, int position) {
        RoundedImageView mHeader = holder.itemView.findViewById(R.id.iv_header_p);
        TextView proName = holder.itemView.findViewById(R.id.tv_title);
        TextView workingTime = holder.itemView.findViewById(R.id.tv_workplace);
        // workingTime holds tv_workplace and planAddress holds tv_working_time; below, the address
        // goes to the former and the work time to the latter.
        TextView planAddress = holder.itemView.findViewById(R.id.tv_working_time);
        TextView mTv_money = holder.itemView.findViewById(R.id.tv_money);
        TextView statusView = holder.itemView.findViewById(R.id.tv_status);

        RelativeLayout communicationView = holder.itemView.findViewById(R.id.rl_communication);
        TextView cancelView = holder.itemView.findViewById(R.id.tv_cancel_sign);
        TextView payOrView = holder.itemView.findViewById(R.id.tv_pay_view);

        long roleMoney = roleDatas.getPrice();
        int status = roleDatas.getStatus();
        String title = roleDatas.getName();
        roleDatas.getUser_name();
        String portrait = roleDatas.getCover_image();
        String address = roleDatas.getWork_address();
        String planTime = roleDatas.getWork_time();

        workingTime.setText(address);
        planAddress.setText(planTime);
        proName.setText(title);
        // The price is passed through Utils.formatMoney and the result fills the money format
        // string.
        mTv_money.setText(mContext.getString(R.string.money, Utils.formatMoney(roleMoney)));

        EasyGlide.loadRoundCornerImage(mContext, portrait, 12, 0, mHeader, R.drawable.icon_not_loaded);

        // Status picks both the status text colour (purple, green or red) and how the pay button
        // looks. Only status 2 shows that button with the pay-advance wording and white text on
        // green.
        if (1 == status) {
            //等待艺人确认合作
            statusView.setText(mContext.getString(R.string.wait_artist_affirm_sign));
            statusView.setTextColor(mContext.getColor(R.color.purple));

            payOrView.setVisibility(View.GONE);
            payOrView.setText(mContext.getString(R.string.pay_advance));
            payOrView.setBackground(mContext.getDrawable(R.drawable.button_click_bg_change_green));
            payOrView.setTextColor(mContext.getColor(R.color.white));
        } else if (2 == status) {
            //艺人确认合作，等待支付预付款的状态
            statusView.setText(mContext.getString(R.string.artist_affirm_sign));
            statusView.setTextColor(mContext.getColor(R.color.green_3dc));

            payOrView.setVisibility(View.VISIBLE);
            payOrView.setText(mContext.getString(R.string.pay_advance));
            payOrView.setBackground(mContext.getDrawable(R.drawable.button_click_bg_change_green));
            payOrView.setTextColor(mContext.getColor(R.color.white));
        } else if (3 == status) {
            //拒绝合作 重新报名
            statusView.setText(mContext.getString(R.string.artist_refuses_cooperate));
            statusView.setTextColor(mContext.getColor(R.color.red_d00));

            // Only status 3 sets cancelView's text; other statuses keep whatever text the layout
            // or an earlier bind of this position left.
            cancelView.setText(mContext.getString(R.string.sign_up_again));
            payOrView.setText(mContext.getString(R.string.view_other_artist));

            // For status 3 the same button that pays in status 2 becomes view-other-artists, with
            // a grey background and green text, so the host's payOrView listener must tell the two
            // apart by the item's status.
            payOrView.setBackground(mContext.getDrawable(R.drawable.bg_in_gray_f6f_gray_f6f_radius_4));
            payOrView.setTextColor(mContext.getColor(R.color.green_3dc));
            payOrView.setVisibility(View.VISIBLE);
        }

        // Handlers are attached again on each bind so they report this bind's position.
        communicationView.setOnClickListener(v -> {
            if (communicationListener != null) {
                communicationListener.communication(v, position);
            }
        });

        cancelView.setOnClickListener(v -> {
            if (cancelOrSignUpClickListener != null) {
                cancelOrSignUpClickListener.cancelOrSignup(v, position);
            }
        });

        payOrView.setOnClickListener(v -> {
            if (payOrViewClickListener != null) {
                payOrViewClickListener.payOrView(v, position);
            }
        });
    }

    /**
     * A view type per position, so a holder is only recycled back into the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
