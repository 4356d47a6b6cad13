/*
 * Shows MainItemBean rows in the item_main layout. Each row displays one of two sections. A bean
 * whose icon id is -1 gets the top text block with name and count. Any other bean gets the bottom
 * block with icon, name and a count that is hidden at zero. The list is passed to the base adapter
 * and also kept here for getItemCount.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.MainItemBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class MainItemAdapter extends BaseRecyclerAdapter<MainItemBean> {

    private Context mContext;
    private List<MainItemBean> mainItemBeans;


    private DelListener delListener;

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }



    /**
     * Gives the base adapter item_main as the row layout along with the list. The same reference
     * is stored so the count can be taken from it.
     */
    public MainItemAdapter(Context context, List<MainItemBean> mainItemBeans) {
        super(R.layout.item_main, mainItemBeans);
        this.mContext = context;
        this.mainItemBeans = mainItemBeans;
    }

    @Override
    protected void bindView(BaseByViewHolder<MainItemBean> holder, MainItemBean item, int position) {

        // Every view is looked up by id on each bind instead of being kept in the holder.
        TextView tvNumT = holder.itemView.findViewById(R.id.tv_num_t);
        TextView tvNameT = holder.itemView.findViewById(R.id.tv_name_t);
        View viewLline = holder.itemView.findViewById(R.id.view_line);

        TextView tvNameB = holder.itemView.findViewById(R.id.tv_name_b);
        TextView tvNumB = holder.itemView.findViewById(R.id.tv_num_b);
        ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);

        LinearLayout llTop = holder.itemView.findViewById(R.id.ll_top);
        RelativeLayout rlBottom = holder.itemView.findViewById(R.id.rl_bottom);

        // -1 marks a text-only row, and any other value is used directly as a drawable resource
        // id. For example, icon -1, name "A" and num 5 show the top block reading "A" and "5". A
        // real icon with num 0 shows the bottom block with its count hidden.
        int icon = item.getrIds();
        String name = item.getName();
        int num = item.getNum();
        if (-1 == icon) {
            llTop.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            // The divider is hidden only for the row at position 3.
            if (3 == position){
                viewLline.setVisibility(View.GONE);
            }
            tvNameT.setText(name);
            tvNumT.setText(String.valueOf(num));
        }else {
            llTop.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            tvNameB.setText(name);
            ivIcon.setImageResource(icon);
            if (0 == num){
                tvNumB.setVisibility(View.GONE);
            }else {
                tvNumB.setVisibility(View.VISIBLE);
                tvNumB.setText(String.valueOf(num));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mainItemBeans == null ? 0 : mainItemBeans.size();

    }

    /**
     * Using the position as the view type makes every row its own type. RecyclerView reuses a
     * holder only for the same type, so state set on one row, such as the hidden divider, stays
     * with that position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface DelListener {
        void del(View view, int position);
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }


}
