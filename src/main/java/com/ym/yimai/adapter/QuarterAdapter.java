/*
 * Plain RecyclerView adapter that inflates item_quarter rows and binds their views through
 * ButterKnife in MyViewHolder. Each row shows its QuarterBean's name cut to the last four
 * characters. The last row gets the gray add icon as its background. Row taps go to ItemListener
 * with the bound position.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.QuarterBean;

import java.util.List;

public class QuarterAdapter extends RecyclerView.Adapter<QuarterAdapter.MyViewHolder> {
    private List<QuarterBean> quarterBeans;
    private Context mContext;
    private CheckListener checkListener;
    private ItemListener itemListener;

    public QuarterAdapter(Context context, List<QuarterBean> quarterBeans) {
        this.mContext = context;
        this.quarterBeans = quarterBeans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return quarterBeans == null ? 0 : quarterBeans.size();
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list is only indexed when it is non-empty. A null bean returns before the click
        // listener is set, so that row stays untappable.
        if (quarterBeans != null && quarterBeans.size() > 0) {
            QuarterBean quarterBean = quarterBeans.get(position);

            if (null == quarterBean) {
                return;
            }

            String name = quarterBean.getName();
            if (!TextUtils.isEmpty(name)) {
                // Names longer than four characters keep only their last four: a six-character
                // name shows its characters at indexes 2 to 5.
                if (name.length() > 4) {
                    holder.tv_name.setText(name.substring(name.length() - 4, name.length()));
                } else {
                    holder.tv_name.setText(name);
                }
            }

            // Only the final position receives the add icon background.
            if (position == quarterBeans.size() - 1) {
                holder.tv_name.setBackground(mContext.getDrawable(R.drawable.icon_add_gray));
            }
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null && quarterBeans != null && quarterBeans.size() > 0) {
                    itemListener.itemClick(view, position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView adds the row itself, and parent only supplies the
        // layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_quarter, parent, false);

        return new MyViewHolder(itemView);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they must be bound before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CheckListener {
        void check(View view, int position);
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }
}
