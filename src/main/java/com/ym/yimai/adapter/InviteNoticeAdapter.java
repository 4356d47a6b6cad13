/*
 * Lists InvitedNoticeBean notices from item_notice_published, showing title, workplace, work time
 * and a choice mark. Taps on the whole row and on the choice icon both go to the same ItemListener
 * with the row position. The listener receives the tapped view, which is how the two taps can be
 * told apart. Row count comes from BaseRecyclerAdapter, since getItemCount is not overridden here.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.InvitedNoticeBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class InviteNoticeAdapter extends BaseRecyclerAdapter<InvitedNoticeBean> {

    private Context mContext;
    private List<InvitedNoticeBean> list;
    private ItemListener itemListener;

    public InviteNoticeAdapter(Context mContext, List<InvitedNoticeBean> list) {
        super(R.layout.item_notice_published, list);
        this.mContext = mContext;
        this.list = list;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<InvitedNoticeBean> holder, InvitedNoticeBean bean, int position) {

        LinearLayout llItem = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tvWorkingTime = (TextView) holder.itemView.findViewById(R.id.tv_working_time);
        TextView tvWorkplace = (TextView) holder.itemView.findViewById(R.id.tv_workplace);
        ImageView ivChoice = (ImageView) holder.itemView.findViewById(R.id.iv_choice);

        if (bean == null) {
            return;
        }

        String address = bean.getAddress();
        boolean choice = bean.isChoice();
        String title = bean.getTitle();

        List<String> work_time = bean.getWork_time();

        // A null or empty address shows the venue_determined string instead.
        if (!TextUtils.isEmpty(address)) {
            tvWorkplace.setText(address);
        } else {
            tvWorkplace.setText(mContext.getString(R.string.venue_determined));
        }

        // A null or empty time list shows identifying_choice_n; otherwise Utils.getChoiceDate
        // turns the list into the displayed text.
        if (work_time == null || work_time.size() == 0) {
            tvWorkingTime.setText(mContext.getString(R.string.identifying_choice_n));
        } else {
            tvWorkingTime.setText(Utils.getChoiceDate(work_time));
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The icon only reflects isChoice; the adapter never changes the bean, so a change shows
        // only after the bean is updated and the row is bound again.
        if (choice) {
            ivChoice.setImageResource(R.drawable.icon_chose_no_circle_y);
        } else {
            ivChoice.setImageResource(R.drawable.icon_chose_no_circle_n);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.itemClick(view, position);
                }
            }
        });

        // The same listener and position as the row tap; only the view argument differs.
        ivChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.itemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
