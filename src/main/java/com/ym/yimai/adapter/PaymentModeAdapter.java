/*
 * Lists payment options, each with an icon, a label and a checked or unchecked marker taken from
 * the bean's isChoose flag. Taps on the row or on the marker go to the same ItemListener with the
 * bound position. The adapter never changes isChoose itself, so the listener must update the beans
 * and refresh the list for the marker to move.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.bean.PaymentModeBean;
import com.ym.yimai.widget.customrecycleview.adapter.BaseByViewHolder;
import com.ym.yimai.widget.customrecycleview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PaymentModeAdapter extends BaseRecyclerAdapter<PaymentModeBean> {
    private Context mContext;
    private List<PaymentModeBean> commonBeans;
    private ItemListener itemListener;

    public PaymentModeAdapter(Context mContext, List<PaymentModeBean> commonBeans) {
        super(R.layout.item_payment_mode, commonBeans);
        this.mContext = mContext;
        this.commonBeans = commonBeans;
    }

    @Override
    public int getItemCount() {
        return commonBeans == null ? 0 : commonBeans.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(BaseByViewHolder<PaymentModeBean> holder, PaymentModeBean commonBean, final int position) {
        ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
        TextView tvPaymentMode = holder.itemView.findViewById(R.id.tv_payment_mode);
        ImageView rbPayment = holder.itemView.findViewById(R.id.rb_payment);
        RelativeLayout rlItem = holder.itemView.findViewById(R.id.rl_item);

        if (commonBean == null) {
            return;
        }

        tvPaymentMode.setText(commonBean.getItemStr());
        // The choice is shown only through the marker image, icon_pay_y when chosen and icon_pay_n
        // otherwise.
        if (commonBean.isChoose()) {
            rbPayment.setImageResource(R.drawable.icon_pay_y);
        } else {
            rbPayment.setImageResource(R.drawable.icon_pay_n);
        }
        // getUrl is passed to setImageResource, so it must hold a drawable resource id.
        ivImage.setImageResource(commonBean.getUrl());

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when no listener is set or the held list is null or empty.
                // The row and the marker share this rule, so either tap acts the same.
                if (itemListener != null && commonBeans != null && commonBeans.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });
        rbPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && commonBeans != null && commonBeans.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // first bound to.
        return position;
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
