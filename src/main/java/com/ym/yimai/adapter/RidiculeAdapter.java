/*
 * Shows RidiculeBean titles as selectable chips in item_layout_gender rows. Chip style follows
 * each bean's isChoice flag. Taps are passed to ItemListener with the position, so the caller can
 * change the flags and rebind.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.RidiculeBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class RidiculeAdapter extends BaseRecyclerAdapter<RidiculeBean> {

    /**
     * The adapter keeps its own reference to the list. getItemCount and the selection check both
     * read this reference.
     */
    private List<RidiculeBean> list;
    private Context mContext;
    private RidiculeAdapter.ItemListener itemListener;

    public RidiculeAdapter(Context context, List<RidiculeBean> list) {
        super(R.layout.item_layout_gender, list);
        mContext = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return list == null ? 0 : list.size();
    }


    public void setItemListener(RidiculeAdapter.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<RidiculeBean> holder, RidiculeBean o, int position) {
        TextView tv_text = holder.itemView.findViewById(R.id.tv_text);
        // The TextView is already looked up, but a null bean leaves it untouched.
        if (o == null) {
            return;
        }

        tv_text.setText(o.getTitle());

        // The selection state is read from list.get(position), not from o. The two must be the
        // same element for the style to match the title.
        if (list.get(position).isChoice()) {
            tv_text.setTextColor(mContext.getResources().getColor(R.color.purple));
            tv_text.setBackgroundResource(R.drawable.bg_in_white_out_purple_radius_4);
        } else {
            tv_text.setTextColor(mContext.getResources().getColor(R.color.gray_666));
            tv_text.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
        }

        // The click listener is replaced on every bind, so it always reports the current position.
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }

    public interface ItemListener {
        public void itemClick(View v, int position);// item点击
    }

}
