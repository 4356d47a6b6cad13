/*
 * Shows WaitSignNotice entries in a RecyclerView, one row per entry, inflated from
 * item_sign_contract_to. Each bind copies the entry's texts into the row, then its status (0 to 3)
 * picks which action buttons are visible and which message is shown. Clicks on the row and on each
 * button are passed on with the row position to optional listener interfaces set through the
 * setters. A listener left null turns that click into a no-op. The holder gets its views through
 * ButterKnife, which fills them via the generated binding class.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.WaitSignNotice;
import com.ym.yimai.utils.Utils;

import java.util.List;

/**
 * 等待签约
 */

public class SigningNoticeAdapter extends RecyclerView.Adapter<SigningNoticeAdapter.MyViewHolder> {

    /**
     * Used both to inflate rows and to read string resources while binding, so it must be set
     * before the first bind.
     */
    private Context mContext;
    /**
     * The list reference is stored as given, and it may be null; getItemCount then reports zero
     * rows.
     */
    private List<WaitSignNotice> list;

    /**
     * Every listener is optional and read at click time, so a setter called after binding still
     * takes effect.
     */
    private CancelListener cancelListener;
    private CommunicationListener communicationListener;
    private ItemListener itemListener;
    private ReChoiceListener reChoiceListener;
    private SignUpListener signUpListener;
    private ViewDetailListener viewDetailListener;

    public SigningNoticeAdapter(Context context, List<WaitSignNotice> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls onBindViewHolder in that case.
        return list == null ? 0 : list.size();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCommunicationListener(CommunicationListener communicationListener) {
        this.communicationListener = communicationListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setReChoiceListener(ReChoiceListener reChoiceListener) {
        this.reChoiceListener = reChoiceListener;
    }

    public void setSignUpListener(SignUpListener signUpListener) {
        this.signUpListener = signUpListener;
    }

    public void setViewDetailListener(ViewDetailListener viewDetailListener) {
        this.viewDetailListener = viewDetailListener;
    }

    /**
     * Replaces the context used by later inflations and string lookups; rows already bound keep
     * their text.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (list != null && list.size() > 0) {

            // position comes from RecyclerView and lies within getItemCount, so it is a valid
            // index here.
            final WaitSignNotice waitSignNotice = list.get(position);

            // A null entry returns before any listener is set, so the recycled holder keeps the
            // text, visibility and click listeners from its previous bind.
            if (waitSignNotice == null) {
                return;
            }

            String role_name = waitSignNotice.getRole_name();
            String title = waitSignNotice.getTitle();
            String work_time = waitSignNotice.getWork_time();
            waitSignNotice.getAnnouncement_status();
            String cooperationNumber = waitSignNotice.getCooperation_num();
            int taskBudget = waitSignNotice.getPrice();
            waitSignNotice.getArtist_name();

            boolean isChangePrice = waitSignNotice.isArtist_change_price();

            String workplace = waitSignNotice.getAddress();

            int status = waitSignNotice.getStatus();

            waitSignNotice.getAppl_id();

            // The label is switched in both directions, so a recycled row that showed it for an
            // earlier entry is hidden again.
            if (isChangePrice) {
                holder.tv_is_change_price.setVisibility(View.VISIBLE);
            } else {
                holder.tv_is_change_price.setVisibility(View.GONE);
            }

            // An empty or null field leaves the view's previous text unchanged instead of clearing
            // it; the same holds for the fields below.
            if (!TextUtils.isEmpty(title)) {
                holder.tv_title.setText(title);
            }

            if (!TextUtils.isEmpty(work_time)) {
                holder.tv_working_time.setText(work_time);
            }
            if (!TextUtils.isEmpty(workplace)) {
                holder.tv_workplace.setText(workplace);
            }
            if (!TextUtils.isEmpty(role_name)) {
                holder.tv_apply_for_role.setText(role_name);
            }
            if (!TextUtils.isEmpty(cooperationNumber)) {
                holder.tv_notice_state.setText(cooperationNumber);
            }
            // A price of 0 leaves the text unchanged; for 1500 the text is formatMoney(1500), then
            // the element string, a slash and the person string.
            if (taskBudget != 0) {
                holder.tv_cooperation_for.setText(Utils.formatMoney(taskBudget) + mContext.getString(R.string.element) + "/" + mContext.getString(R.string.person));
            }

            // Status 0 shows only view detail, 1 shows communication and cancel, 2 adds sign up, 3
            // shows only rechoice; any other value leaves visibility and message as the previous
            // bind left them.
            if (status == 0) {
                // 待查看
                holder.tv_communication.setVisibility(View.GONE);
                holder.tv_cancel_cooperation.setVisibility(View.GONE);
                holder.tv_to_sign_up.setVisibility(View.GONE);
                holder.tv_rechoice.setVisibility(View.GONE);
                holder.tv_view_detail.setVisibility(View.VISIBLE);
                // Status 0 clears the message, because a recycled row may still show a message
                // from another status.
                holder.tv_message.setText("");
            } else if (1 == status) {     // 等待确认
                holder.tv_communication.setVisibility(View.VISIBLE);// 与对方协商可见
                holder.tv_cancel_cooperation.setVisibility(View.VISIBLE); // 取消合作可见
                holder.tv_to_sign_up.setVisibility(View.GONE);
                holder.tv_rechoice.setVisibility(View.GONE);
                holder.tv_view_detail.setVisibility(View.GONE);
                holder.tv_message.setText(mContext.getString(R.string.wait_confirmation_cooperatio));
            } else if (2 == status) { // 确认合作
                holder.tv_communication.setVisibility(View.VISIBLE);//与对方协商可见
                holder.tv_cancel_cooperation.setVisibility(View.VISIBLE);//取消合作可见
                holder.tv_to_sign_up.setVisibility(View.VISIBLE);//立即签约可见
                holder.tv_rechoice.setVisibility(View.GONE);
                holder.tv_view_detail.setVisibility(View.GONE);
                holder.tv_message.setText(mContext.getString(R.string.confirmed_cooperation));
            } else if (3 == status) { // 拒绝
                holder.tv_communication.setVisibility(View.GONE);
                holder.tv_cancel_cooperation.setVisibility(View.GONE);
                holder.tv_to_sign_up.setVisibility(View.GONE);
                holder.tv_rechoice.setVisibility(View.VISIBLE);
                holder.tv_view_detail.setVisibility(View.GONE);
                holder.tv_message.setText(mContext.getString(R.string.they_refuse_cooperate));
            }
        }

        // Listeners are set again on every bind and capture this bind's position, so a click
        // reports the position the row had when it was last bound.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the row click also checks that the list is non-empty; the button clicks
                // below check just their listener.
                if (itemListener != null && list != null && list.size() > 0) {
                    itemListener.itemClick(view, position);
                }
            }
        });

        // Buttons set to GONE receive no clicks, so each status exposes only the actions whose
        // buttons are visible.
        holder.tv_communication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (communicationListener != null) {
                    communicationListener.communication(view, position);
                }
            }
        });

        holder.tv_cancel_cooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.cancel(view, position);
                }
            }
        });

        holder.tv_to_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signUpListener != null) {
                    signUpListener.signUp(view, position);
                }
            }
        });

        holder.tv_rechoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reChoiceListener != null) {
                    reChoiceListener.choice(view, position);
                }
            }
        });

        holder.tv_view_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewDetailListener != null) {
                    viewDetailListener.view(view, position);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and false leaves attaching the row to RecyclerView
        // itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_contract_to, parent, false));
    }

    /**
     * The fields are package-visible so the generated binding class can assign them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        TextView tv_working_time;

        TextView tv_workplace;

        TextView tv_apply_for_role;

        TextView tv_notice_state;

        TextView tv_cooperation_for;

        TextView tv_message;

        TextView tv_communication;

        TextView tv_cancel_cooperation;

        TextView tv_to_sign_up;

        TextView tv_rechoice;

        TextView tv_view_detail;

        TextView tv_is_change_price;

        LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills all fourteen fields at once; a row layout without one of the expected ids
            // fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    // 点击事件
    public interface ItemListener {
        /**
         * Each listener gets the clicked view and the row position and must look up the entry in
         * the list itself.
         */
        void itemClick(View view, int position);
    }

    // 重新选择
    public interface ReChoiceListener {
        void choice(View view, int position);
    }

    // 立即签约
    public interface SignUpListener {
        void signUp(View view, int position);
    }

    // 与对方协商
    public interface CommunicationListener {
        void communication(View view, int position);
    }

    // 取消合作
    public interface CancelListener {
        void cancel(View view, int position);
    }

    // 查看详情
    public interface ViewDetailListener {
        void view(View view, int position);
    }

}
