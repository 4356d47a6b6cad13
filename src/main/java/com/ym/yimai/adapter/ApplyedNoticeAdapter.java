/*
 * Binds EnrollNoticeBean applications into item_enroll_notice rows showing title, work days,
 * workplace and role, and switches the action button text and notice line on the is_shelves flag.
 * Row taps and button taps are forwarded, with the position passed to bindView, to an optional
 * ItemListener and ButtonListener; while a listener is unset its taps do nothing.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.EnrollNoticeBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ApplyedNoticeAdapter extends BaseRecyclerAdapter<EnrollNoticeBean> {
    /**
     * Used only to look up string resources while binding.
     */
    private Context mContext;

    public ApplyedNoticeAdapter(Context context, List<EnrollNoticeBean> list) {
        super(R.layout.item_enroll_notice, list);
        this.mContext = context;
    }

    public void setButtonListener(ButtonListener button) {
        this.buttonListener = button;
    }

    public interface ButtonListener {
        void click(View view, int adapterPosition);
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void itemClick(View view, int adapterPosition);
    }

    @Override
    protected void bindView(BaseByViewHolder<EnrollNoticeBean> holder1, EnrollNoticeBean itemBean, int position) {
        LastLineSpaceTextView tv_title = holder1.itemView.findViewById(R.id.tv_title);
        TextView tv_working_time = holder1.itemView.findViewById(R.id.tv_working_time);
        LastLineSpaceTextView tv_workplace = holder1.itemView.findViewById(R.id.tv_workplace);
        TextView tv_apply_for_role = holder1.itemView.findViewById(R.id.tv_apply_for_role);
        TextView bt_button = holder1.itemView.findViewById(R.id.tv_button);
        TextView tv_message = holder1.itemView.findViewById(R.id.tv_message);
        LinearLayout ll_item = holder1.itemView.findViewById(R.id.ll_item);
        // A null bean returns after the lookups, so the row keeps its inflated content and any
        // click listeners from an earlier bind.
        if (itemBean == null) {
            return;
        }
        String address = itemBean.getWork_address();
        String roleName = itemBean.getRole_name();
        String title = itemBean.getTitle();
        List<String> date = itemBean.getWork_days();
        int is_shelves = itemBean.getIs_shelves();
        int status = itemBean.getStatus();

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // A null or empty work day list shows the "to be determined" date text; otherwise
        // Utils.getChoiceDate formats the list.
        if (date != null && date.size() != 0) {
            tv_working_time.setText(Utils.getChoiceDate(date));
        } else {
            tv_working_time.setText(mContext.getString(R.string.be_determined_date));
        }
        // An empty or null address falls back to the "to be determined" address text.
        if (!TextUtils.isEmpty(address)) {
            tv_workplace.setText(address);
        } else {
            tv_workplace.setText(mContext.getString(R.string.be_determined_address));
        }
        if (!TextUtils.isEmpty(roleName)) {
            tv_apply_for_role.setText(roleName);
        }

        // Only is_shelves equal to 1 gives the cancel button and hides the message; any other
        // value, such as 0, shows the shelved notice and labels the button close.
        if (1 == is_shelves) {
            bt_button.setText(mContext.getString(R.string.cancel_applyed));
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(mContext.getString(R.string.notice_has_shelves));
            bt_button.setText(mContext.getString(R.string.close));
        }
        // The lambdas capture the position from this bind, and check the listener field at tap
        // time, so a listener set after binding still receives taps.
        ll_item.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.itemClick(v, position);
            }
        });
        bt_button.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.click(v, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives every row its own type, so RecyclerView only
        // reuses a holder for the same position.
        return position;
    }

    private ButtonListener buttonListener;
}
