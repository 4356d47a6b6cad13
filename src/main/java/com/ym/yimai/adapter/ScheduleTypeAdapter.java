/*
 * Shows ScheduleTypeBean names as selectable text chips, each row inflated from item_layout_gender
 * with its text view bound through ButterKnife. Beans whose isCheck is true are drawn in purple
 * with a purple-outlined background, the rest in gray. A tap only reports the bound position to
 * ItemListener, and the adapter itself never changes a bean's check flag.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.ScheduleTypeBean;

import java.util.List;

public class ScheduleTypeAdapter extends RecyclerView.Adapter<ScheduleTypeAdapter.MyViewHolder> {
    private List<ScheduleTypeBean> list;
    private Context mContext;
    private ItemListener itemListener;

    public ScheduleTypeAdapter(Context context, List<ScheduleTypeBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null or empty list, or a null bean, leaves the holder untouched, so a recycled holder
        // keeps its last text, colors and listener.
        if (list != null && list.size() > 0) {
            ScheduleTypeBean bean = list.get(position);
            if (bean == null) {
                return;
            }
            fillValue(position, holder);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_gender, parent, false));
    }

    private void fillValue(final int position, MyViewHolder holder) {
        // Each branch sets both color and background, so a recycled holder never keeps the
        // previous row's look.
        holder.mText.setText(list.get(position).getName());
        if (list.get(position).isCheck()) {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.purple));
            holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_purple_radius_4);
        } else {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.gray_666));
            holder.mText.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }

        // The listener is replaced on every bind and reports the position captured at that bind.
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.itemClick(view, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView mText;

        public MyViewHolder(View view) {
            super(view);
            // Fills mText through the matching ViewBinding class; this must happen before
            // fillValue reads mText.
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
