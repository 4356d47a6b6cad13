/*
 * Shows chat conversation rows from R.layout.item_chat_list, each with an icon, a title, a preview
 * text and a shortened time. The time is reformatted through DateUtils, then cut to its last 9
 * characters for today or its last 14 for older dates. Row taps go to ItemListener and taps on
 * tv_delete go to OnDeleteClickLister, both with the bound position, so removing the data and
 * refreshing is the caller's job.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.ChatBean;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ChatListAdapter extends BaseRecyclerAdapter<ChatBean> {
    private List<ChatBean> list;
    private Context mContext;
    private ItemListener itemListener;
    private CheckListener checkListener;
    private OnDeleteClickLister mDeleteClickListener;

    public ChatListAdapter(Context context, List<ChatBean> list) {
        super(R.layout.item_chat_list, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    @Override
    protected void bindView(BaseByViewHolder<ChatBean> holder, ChatBean o, int position) {


        ImageView iv_image = ((ImageView) holder.itemView.findViewById(R.id.iv_image));
        TextView tv_title = ((TextView) holder.itemView.findViewById(R.id.tv_title));
        TextView tv_delete = ((TextView) holder.itemView.findViewById(R.id.tv_delete));
        TextView tv_time = ((TextView) holder.itemView.findViewById(R.id.tv_time));
        TextView tv_content = ((TextView) holder.itemView.findViewById(R.id.tv_content));
        TextView tv_num = ((TextView) holder.itemView.findViewById(R.id.tv_num));
        RelativeLayout rl_red = ((RelativeLayout) holder.itemView.findViewById(R.id.rl_red));
        LinearLayout ll_item = ((LinearLayout) holder.itemView.findViewById(R.id.ll_item));

        if (o == null) {
            return;
        }

        String des = o.getDes();
        String title = o.getTitle();
        String times = o.getTimes();
        int imageUrl = o.getImageUrl();


        // getImageUrl returns an int, which is used directly as a drawable resource id.
        iv_image.setImageResource(imageUrl);
        if (!TextUtils.isEmpty(des)) {
            tv_content.setText(des);
        }
        // When the bean has no time, this stays empty and tv_time is not changed.
        String show_time = "";
        if (!TextUtils.isEmpty(times)) {
            show_time = DateUtils.dateString2formatString(times);
            // Whether the time is today is judged on the reformatted string, not on the raw times
            // value.
            boolean today = DateUtils.IsToday(show_time);
            if (today) {
                // Keeps only the end of the formatted string. For a 19-character string, today
                // keeps characters 10 to 18 and an older date keeps characters 5 to 18. The string
                // must be at least 9 or 14 characters long, or substring throws.
                show_time = show_time.substring(show_time.length() - 9);
            } else {
                show_time = show_time.substring(show_time.length() - 14);
            }
            tv_time.setText(show_time);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        ll_item.setOnClickListener(v -> {
            if (itemListener != null) {
                // Taps are dropped while the list is null or empty.
                if (list != null && list.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });

        // Unlike row taps, delete taps are not checked against the list.
        tv_delete.setOnClickListener(v -> {
            if (mDeleteClickListener != null) {
                mDeleteClickListener.onDeleteClick(v, position);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface CheckListener {
        void check(View v, int position);
    }

    public interface ItemListener {
        void itemClick(View v, int position);
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }
}
