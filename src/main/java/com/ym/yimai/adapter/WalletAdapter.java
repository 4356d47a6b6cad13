/*
 * Binds wallet transaction rows. Each row shows the entry's title, time and amount text, and the
 * amount is colored by the in_out flag: yellow when true and dark gray when false.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.WalletDetailBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class WalletAdapter extends BaseRecyclerAdapter<WalletDetailBean> {
    private Context  mContext;

    public WalletAdapter(Context context, List<WalletDetailBean> list){
        super(R.layout.item_wallet_detail,list);
        this.mContext = context;
    }


    @Override
    protected void bindView(BaseByViewHolder<WalletDetailBean> holder, WalletDetailBean bean, int position) {
        TextView tv_wallet_name = holder.itemView.findViewById(R.id.tv_wallet_name);
        TextView tv_wallet_time = holder.itemView.findViewById(R.id.tv_wallet_time);
        TextView tv_wallet_money = holder.itemView.findViewById(R.id.tv_wallet_money);
        LinearLayout ll_item_w = holder.itemView.findViewById(R.id.ll_item_w);

        // A null entry returns before any text is set, so the row keeps whatever its views already
        // showed.
        if (bean == null){
            return;
        }
        String time = bean.getTime();
        String title = bean.getTitle();
        String value = bean.getValue();
        boolean in_out = bean.isIn_out();  //true:收入   false:支出
        // Null or empty strings are skipped rather than written, so the view keeps its existing
        // text.
        if (!TextUtils.isEmpty(title)){
            tv_wallet_name.setText(title);
        }
        if (!TextUtils.isEmpty(time)){
            tv_wallet_time.setText(time);
        }
        if (!TextUtils.isEmpty(value)){
            tv_wallet_money.setText(value);
        }
        // The color is always set, even when the amount text was skipped.
        if  (in_out){
            tv_wallet_money.setTextColor(mContext.getColor(R.color.yellow_f5a));
        }else{
            tv_wallet_money.setTextColor(mContext.getColor(R.color.gray_333));
        }
    }

    /**
     * Each position is its own view type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
