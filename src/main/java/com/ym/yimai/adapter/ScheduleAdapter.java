/*
 * Renders schedule entries as list rows through the base recycler adapter, which inflates
 * item_schedule and calls bindView for each position. bindView builds a date label, time, title
 * and address from one ScheduleBean. It wires two click targets: the whole row reports to
 * ItemListener and the cancel button reports to CancelListener, both with the position the row was
 * bound at. The adapter keeps its own reference to the list it hands to the base class and sizes
 * itself from it.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.ScheduleBean;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ScheduleAdapter extends BaseRecyclerAdapter<ScheduleBean> {
    private ItemListener itemListener;
    private List<ScheduleBean> scheduleBeans;
    private Context mContext;
    private CancelListener cancelListener;

    public ScheduleAdapter(Context context, List<ScheduleBean> scheduleBeans) {
        super(R.layout.item_schedule, scheduleBeans);
        this.mContext = context;
        this.scheduleBeans = scheduleBeans;
    }

    @Override
    public int getItemCount() {
        return scheduleBeans == null ? 0 : scheduleBeans.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder bound at one position for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(final BaseByViewHolder<ScheduleBean> holder, ScheduleBean item, final int position) {
        TextView tv_cancel, tv_des, tv_title, tv_date, tv_time;
        LinearLayout ll_item;

        tv_cancel = (TextView) holder.itemView.findViewById(R.id.tv_cancel);
        tv_des = (TextView) holder.itemView.findViewById(R.id.tv_des);
        tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
        tv_date = holder.itemView.findViewById(R.id.tv_date);
        tv_time = holder.itemView.findViewById(R.id.tv_time);
        ll_item = holder.itemView.findViewById(R.id.ll_item);

        // A null bean leaves the looked-up views as they were, with no text or listeners set.
        if (item == null) {
            return;
        }
        final String address = item.getAddress();
        item.getCalendar_type();
        // Stripping spaces lets the first eight characters be read as the date and the rest as the
        // time, so both strings must have at least eight characters or substring throws; an input
        // shaped like yyyyMMdd HH:mm becomes yyyyMMddHH:mm.
        final String end_time = item.getEnd_time().replace(" ", "");
        final String start_time = item.getStart_time().replace(" ", "");
        String name = item.getName();
        boolean is_platform = item.isIs_platform();

        // isToday receives the start time with its spaces, unlike the substring logic.
        boolean isToday = DateUtil.isToday(item.getStart_time());

        // A result of 0 is shown as a single-day entry; any other result shows a day range.
        int mh = DateUtil.compareDate(start_time.substring(0, 8), end_time.substring(0, 8),
                0);
        if (mh == 0) {
            if (isToday) {
                tv_date.setText(mContext.getString(R.string.today));
                tv_date.setTextColor(mContext.getColor(R.color.purple));
                tv_time.setTextColor(mContext.getColor(R.color.purple));
            } else {
                // Characters 6 and 7 hold the day, and a leading zero is dropped, so a day part of
                // 05 shows as 5 followed by the days string.
                String s_d = start_time.substring(6, 8);
                if (s_d.startsWith("0")) {
                    s_d = s_d.substring(1);
                }
                tv_date.setText(s_d + mContext.getString(R.string.days));
                tv_date.setTextColor(mContext.getColor(R.color.gray_333));
                tv_time.setTextColor(mContext.getColor(R.color.gray_333));
            }
        } else {
            // Only the day digits are used, so start 05 and end 07 give 5-7 plus the days string,
            // even when the two dates fall in different months.
            String start_day = start_time.substring(6, 8);
            String end_day = end_time.substring(6, 8);
            if (start_day.startsWith("0")) {
                start_day = start_day.substring(1);
            }
            if (end_day.startsWith("0")) {
                end_day = end_day.substring(1);
            }
            tv_date.setText(start_day + "-" + end_day + mContext.getString(R.string.days));
            tv_date.setTextColor(mContext.getColor(R.color.gray_333));
            tv_time.setTextColor(mContext.getColor(R.color.gray_333));
        }

        // GONE rather than INVISIBLE, so platform rows also lose the space the button would take.
        if (is_platform) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }

        tv_time.setText(start_time.substring(8));

        tv_title.setText(name);

        if (!TextUtils.isEmpty(address)) {
            tv_des.setText(address);
        } else {
            tv_des.setText("未填写地址");
        }

        // The row click also needs a non-empty list, while the cancel click only needs a listener.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && scheduleBeans != null && scheduleBeans.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancel(v, position);
                }
            }
        });
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface CancelListener {
        void cancel(View view, int position);
    }
}
