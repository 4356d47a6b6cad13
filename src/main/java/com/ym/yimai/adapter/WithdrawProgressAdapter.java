/*
 * Lists withdrawal progress steps in item_withdraw_progress rows. It counts items from the list it
 * keeps itself and gives each position its own view type.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ym.yimai.R;
import com.ym.yimai.bean.WithdrawProgressBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class WithdrawProgressAdapter extends BaseRecyclerAdapter<WithdrawProgressBean> {

    private Context mContext;
    /**
     * The same list handed to the base class, kept here so getItemCount can read its size.
     */
    private List<WithdrawProgressBean> list;

    public WithdrawProgressAdapter(Context mContext, List<WithdrawProgressBean> list) {
        super(R.layout.item_withdraw_progress, list);

        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    protected void bindView(BaseByViewHolder<WithdrawProgressBean> holder, WithdrawProgressBean bean, int position) {
        LastLineSpaceTextView tvName = holder.itemView.findViewById(R.id.tv_name);
        LastLineSpaceTextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        ImageView ivState = holder.itemView.findViewById(R.id.iv_state);
        ImageView lineState = holder.itemView.findViewById(R.id.line_state);
    }


    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type.
        return position;
    }
}
