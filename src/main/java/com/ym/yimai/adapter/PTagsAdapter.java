/*
 * Shows a list of strings as tappable tag chips, each with the same background drawable, and
 * forwards taps to an optional ItemListener with the row's bound position. The adapter keeps its
 * own reference to the list so that getItemCount can return 0 for a null list.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PTagsAdapter extends BaseRecyclerAdapter<String> {
    private List<String> list;
    private Context mContext;
    private ItemListener itemListener;

    public PTagsAdapter(Context mContext, List<String> list) {
        super(R.layout.item_tag, list);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list reference passed in, so changes made to that same list
        // show up on the next count, and null counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<String> holder, String s, final int position) {
        TextView tvTags = holder.itemView.findViewById(R.id.tv_tags);

        // A null entry leaves the chip's text and background as they were and attaches no click
        // handler.
        if (s == null) {
            return;
        }
        tvTags.setText(s);
        tvTags.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);

        tvTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.itemClick(view, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type ties each chip's holder to its own position.
        return position;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
