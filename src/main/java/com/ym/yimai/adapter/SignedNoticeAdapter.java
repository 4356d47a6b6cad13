/*
 * Binds the artist's signed-up project notices. Each row shows the title, work time, place, role,
 * cooperation count and price, a price-changed tag, a status message and a set of action buttons
 * picked by the notice status. Status 0 leaves only the view-detail button. Status 1 shows
 * communicate and cancel, and status 2 adds the sign-up button. Status 3 shows only re-choose.
 * Status 4 relabels the sign-up button and shows it with communicate and cancel. The row and each
 * button report the row position through one of six listener interfaces, read at click time so
 * they can be set in any order.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.WaitSignNotice;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 已报名项目列表适配器
 */
public class SignedNoticeAdapter extends BaseRecyclerAdapter<WaitSignNotice> {
    /**
     * Each listener is optional; a null one turns its button's click into a no-op.
     */
    private ItemListener itemListener;
    private CommunicationListener communicationListener;
    private CancelListener cancelListener;
    private SignUpListener signUpListener;
    private ReChoiceListener reChoiceListener;
    private ViewDetailListener viewDetailListener;
    private Context mContext;
    /**
     * Same list passed to the base adapter; the row click checks it is non-null and non-empty
     * before reporting.
     */
    private List<WaitSignNotice> list;

    public SignedNoticeAdapter(Context context, List<WaitSignNotice> list) {
        super(R.layout.item_sign_contract_to, list);
        mContext = context;
        this.list = list;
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
     * Replaces the context used for strings and formatting from the next bind on; rows already
     * bound keep their text.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void bindView(BaseByViewHolder<WaitSignNotice> holder, WaitSignNotice data, int position) {
        LastLineSpaceTextView mTv_title = holder.itemView.findViewById(R.id.tv_title);
        TextView mTv_working_time = holder.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView mTv_workplace = holder.itemView.findViewById(R.id.tv_workplace);
        TextView mTv_apply_for_role = holder.itemView.findViewById(R.id.tv_apply_for_role);
        TextView mTv_roles_num = holder.itemView.findViewById(R.id.tv_notice_state);
        TextView mTv_cooperation_for = holder.itemView.findViewById(R.id.tv_cooperation_for);
        TextView mTv_message = holder.itemView.findViewById(R.id.tv_message);

        TextView mTv_communication = holder.itemView.findViewById(R.id.tv_communication);
        TextView mTv_cancel_cooperation = holder.itemView.findViewById(R.id.tv_cancel_cooperation);
        TextView mTv_to_sign_up = holder.itemView.findViewById(R.id.tv_to_sign_up);
        TextView mTv_rechoice = holder.itemView.findViewById(R.id.tv_rechoice);
        TextView mTv_view_detail = holder.itemView.findViewById(R.id.tv_view_detail);
        TextView mTv_is_change_price = holder.itemView.findViewById(R.id.tv_is_change_price);

        LinearLayout linearLayout_item = holder.itemView.findViewById(R.id.ll_item);

        // Views are looked up before this check, but a null item returns with the row left as
        // inflated or as last bound.
        if (data == null) {
            return;
        }
        String roles_name = data.getRole_name();
        String title = data.getTitle();
        String worktime = data.getWork_time();
        data.getAnnouncement_status();
        String roles_num = data.getCooperation_num();
        int cooperation_for = data.getPrice();
        data.getArtist_name();
        boolean is_change_price = data.isArtist_change_price();
        String workplace = data.getAddress();
        int artist_status = data.getStatus();
        data.getAppl_id();

        // The price-changed tag is visible only when the artist changed the price, and is hidden
        // again otherwise.
        if (is_change_price) {
            //调价了
            mTv_is_change_price.setVisibility(View.VISIBLE);
        } else {
            mTv_is_change_price.setVisibility(View.GONE);
        }

        // Null or empty values skip setText, so the view keeps its earlier text rather than
        // showing blank.
        if (!TextUtils.isEmpty(title)) {

            mTv_title.setText(title);
        }
        if (!TextUtils.isEmpty(worktime)) {
            mTv_working_time.setText(worktime);
        }
        if (!TextUtils.isEmpty(workplace)) {
            mTv_workplace.setText(workplace);
        }
        if (!TextUtils.isEmpty(roles_name)) {
            mTv_apply_for_role.setText(roles_name);
        }
        if (!TextUtils.isEmpty(roles_num)) {
            mTv_roles_num.setText(roles_num);
        }
        // A zero price leaves the price view untouched. Otherwise it reads as the formatted
        // amount, the element string, a slash and the person string; for example, price 500 gives
        // formatMoney(500) followed by element/person.
        if (cooperation_for != 0) {
            mTv_cooperation_for.setText(Utils.formatMoney(cooperation_for) + mContext.getString(R.string.element) + "/" + mContext.getString(R.string.person));
        }

        // Status 0 clears the message and shows only the detail button.
        if (artist_status == 0) {
            mTv_message.setText("");
            mTv_communication.setVisibility(View.GONE);
            mTv_cancel_cooperation.setVisibility(View.GONE);
            mTv_to_sign_up.setVisibility(View.GONE);
            mTv_rechoice.setVisibility(View.GONE);
            mTv_view_detail.setVisibility(View.VISIBLE);
        } else if (1 == artist_status) {
            //等待艺人确认合作
            mTv_communication.setVisibility(View.VISIBLE);
            mTv_cancel_cooperation.setVisibility(View.VISIBLE);
            mTv_to_sign_up.setVisibility(View.GONE);
            mTv_rechoice.setVisibility(View.GONE);
            mTv_view_detail.setVisibility(View.GONE);
            mTv_message.setText(mContext.getString(R.string.wait_confirmation_cooperatio));
        } else if (2 == artist_status) {
            //艺人确认合作，等待支付预付款的状态
            mTv_communication.setVisibility(View.VISIBLE);
            mTv_cancel_cooperation.setVisibility(View.VISIBLE);
            mTv_to_sign_up.setVisibility(View.VISIBLE);
            mTv_rechoice.setVisibility(View.GONE);
            mTv_view_detail.setVisibility(View.GONE);
            mTv_message.setText(mContext.getString(R.string.confirmed_cooperation));
        } else if (3 == artist_status) {
            //拒绝合作
            mTv_communication.setVisibility(View.GONE);
            mTv_cancel_cooperation.setVisibility(View.GONE);
            mTv_to_sign_up.setVisibility(View.GONE);
            mTv_rechoice.setVisibility(View.VISIBLE);
            mTv_view_detail.setVisibility(View.GONE);
            mTv_message.setText(mContext.getString(R.string.they_refuse_cooperate));
        } else if (4 == artist_status) {
            mTv_to_sign_up.setVisibility(View.VISIBLE);
            mTv_to_sign_up.setText(mContext.getString(R.string.obligation));
            mTv_communication.setVisibility(View.VISIBLE);
            mTv_cancel_cooperation.setVisibility(View.VISIBLE);
            mTv_rechoice.setVisibility(View.GONE);
            mTv_view_detail.setVisibility(View.GONE);
            mTv_message.setText(mContext.getString(R.string.obligation));
        }


        // Fires only when the list has items, so a click is not reported once the list is null or
        // empty.
        linearLayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    if ((list != null && list.size() > 0)) {
                        itemListener.itemClick(v, position);
                    }
                }
            }
        });
        mTv_communication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (communicationListener != null) {
                    communicationListener.communication(v, position);
                }
            }
        });
        mTv_cancel_cooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancel(v, position);
                }
            }
        });
        mTv_to_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signUpListener != null) {
                    signUpListener.signUp(v, position);
                }
            }
        });
        mTv_rechoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reChoiceListener != null) {
                    reChoiceListener.choice(v, position);
                }
            }
        });
        mTv_view_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewDetailListener != null) {
                    viewDetailListener.view(v, position);
                }
            }
        });
    }

    /**
     * One view type per position, so a holder only ever shows the same row again.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //条目点击监听接口
    public interface ItemListener {
        /**
         * Receives the row position, which indexes the same list this adapter was built with.
         */
        public void itemClick(View v, int pos);
    }

    //取消操作接口
    public interface CancelListener {
        public void cancel(View v, int pos);
    }

    //沟通监听接口
    public interface CommunicationListener {
        public void communication(View v, int pos);
    }

    //报名监听接口
    public interface SignUpListener {
        public void signUp(View v, int pos);
    }

    //重新选择监听接口
    public interface ReChoiceListener {
        /**
         * Used by the re-choose button, which is shown only for status 3.
         */
        public void choice(View v, int pos);
    }

    //查看详情监听接口
    public interface ViewDetailListener {
        public void view(View v, int pos);
    }
}
