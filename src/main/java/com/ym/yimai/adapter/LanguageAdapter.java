/*
 * Shows LanguageBean names with a green check for beans marked as chosen, and passes row taps to
 * an optional ItemListener with the position. Selection state lives in the beans: the adapter only
 * reads isChoice. A caller that changes a bean must therefore refresh the adapter before the check
 * icon changes.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.LanguageBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class LanguageAdapter extends BaseRecyclerAdapter<LanguageBean> {

    private List<LanguageBean> list;
    private Context mContext;
    private ItemListener itemListener;
    private CheckListener checkListener;

    public LanguageAdapter(Context mContext, List<LanguageBean> list) {
        super(R.layout.item_language, list);
        this.mContext = mContext;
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

    @Override
    protected void bindView(BaseByViewHolder<LanguageBean> holder, LanguageBean bean, int position) {
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_ask_name);
        RelativeLayout rlItem = holder.itemView.findViewById(R.id.rl_item);
        ImageView ivRight = holder.itemView.findViewById(R.id.iv_right);

        // A null bean returns before any view is updated, so the row keeps its earlier name and
        // icon.
        if (bean == null) {
            return;
        }

        String name = bean.getName();

        tvName.setText(name);

        // Chosen beans get ic_check_green and all others ic_check_green_n, so every bound row sets
        // one of the two icons.
        if (bean.isChoice()) {
            ivRight.setImageResource(R.drawable.ic_check_green);
        } else {
            ivRight.setImageResource(R.drawable.ic_check_green_n);
        }

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setItemListener can be called after the
                // rows are bound.
                if (itemListener != null) {
                    itemListener.itemClick(view, position);
                }

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type, so holders are never shared between positions.
        return position;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface CheckListener {
        void check(View view, int position);
    }
}
