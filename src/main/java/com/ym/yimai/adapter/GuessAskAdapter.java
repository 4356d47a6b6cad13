/*
 * Shows a list of GuessAskBean entries, one row per bean, with the bean's question in a TextView.
 * Rows come from the item_guess_ask layout through BaseRecyclerAdapter, which calls bindView for
 * each position. A tap on the row container is passed to an optional ItemListener with the row
 * position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.GuessAskBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class GuessAskAdapter extends BaseRecyclerAdapter<GuessAskBean> {

    private List<GuessAskBean> guessAskBeans;
    private ItemListener itemListener;
    private Context mContext;

    public GuessAskAdapter(Context mContext, List<GuessAskBean> list) {
        super(R.layout.item_guess_ask, list);
        this.mContext = mContext;
        this.guessAskBeans = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing on size().
        return guessAskBeans == null ? 0 : guessAskBeans.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<GuessAskBean> holder, GuessAskBean bean, int position) {
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_ask_name);
        RelativeLayout rlItem = holder.itemView.findViewById(R.id.rl_item);

        // The views are looked up before this check, so a null bean returns early and leaves the
        // row's views as they already were.
        if (bean == null) {
            return;
        }

        String question = bean.getQuestion();

        tvName.setText(question);

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the click happens, so a listener set through
                // setItemListener after binding still gets the click.
                if (itemListener != null) {
                    itemListener.itemClick(view, position);
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was first built for.
        return position;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
