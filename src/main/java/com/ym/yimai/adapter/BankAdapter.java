/*
 * Shows a list of banks in rows built from R.layout.item_bank, each with an icon, a name and a
 * check mark whose image follows the bean's choice flag. The adapter only draws rows and reports
 * clicks: a row tap goes to the ItemListener with the row position, and the handler is left to
 * change the choice flags and refresh.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.BankBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class BankAdapter extends BaseRecyclerAdapter<BankBean> {
    private List<BankBean> list;
    private Context mContext;
    private ItemListener itemListener;

    public BankAdapter(Context context, List<BankBean> list) {
        super(R.layout.item_bank, list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Counts from the same list reference handed to the base constructor, so a null list gives
        // zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<BankBean> holder, BankBean o, int position) {

        ImageView iv_bank = ((ImageView) holder.itemView.findViewById(R.id.iv_bank));
        TextView tv_bank_name = ((TextView) holder.itemView.findViewById(R.id.tv_bank_name));
        ImageView iv_right = ((ImageView) holder.itemView.findViewById(R.id.iv_right));
        RelativeLayout rl_item = ((RelativeLayout) holder.itemView.findViewById(R.id.rl_item));
        // The views are looked up before this check, so a null bean leaves the row as inflated or
        // as last bound.
        if (o == null) {
            return;
        }

        String name = o.getBank_name();
        String bank_icon = o.getBank_icon();
        boolean choice = o.isChoice();

        if (choice) {
            iv_right.setImageResource(R.drawable.ic_check_green);
        } else {
            iv_right.setImageResource(R.drawable.ic_check_green_n);
        }

        if (!TextUtils.isEmpty(name)) {
            tv_bank_name.setText(name);
        }
        // An empty icon URL skips the load; otherwise R.drawable.icon_image_load_err is the
        // fallback image passed to EasyGlide.
        if (!TextUtils.isEmpty(bank_icon)) {
            EasyGlide.loadImage(mContext, bank_icon, iv_bank, R.drawable.icon_image_load_err);
        }
        rl_item.setOnClickListener(v -> {
            if (itemListener != null) {
                // The tap is ignored while the list is null or empty, so the listener never gets a
                // position into an empty list.
                if (list != null && list.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }

    public interface ItemListener {
        void itemClick(View v, int position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
