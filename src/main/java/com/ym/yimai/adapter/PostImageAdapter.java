/*
 * Shows PostBean entries as round name tiles in a RecyclerView, each with an optional add icon and
 * an optional delete icon driven by the bean's flags. Taps on the tile go to the item listener and
 * taps on the delete icon go to the delete listener, each with the bound position. Neither
 * listener is required, and a tap with none set does nothing.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.PostBean;

import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.MyViewHolder> {
    private List<PostBean> postBeans;

    private Context mContext;

    private DelListener delListener;

    private ItemListener itemListener;

    public PostImageAdapter(Context mContext, List<PostBean> postBeans) {
        this.mContext = mContext;
        this.postBeans = postBeans;
    }

    @Override
    public int getItemCount() {
        int dataCount = 0;

        if (postBeans != null) {
            dataCount = postBeans.size();
        }
        return dataCount;
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (postBeans != null && postBeans.size() > 0) {
            PostBean postBean = postBeans.get(position);
            if (postBean == null) {
                return;
            }
            String name = postBean.getName();
            boolean showAdd = postBean.isShowAdd();
            boolean showDel = postBean.isShowDel();

            // Only the add case sets the grey oval background; the other branch does not reset it,
            // so a recycled tile can keep it.
            if (showAdd) {
                holder.iv_image_add.setVisibility(View.VISIBLE);
                holder.tv_names.setBackground(mContext.getDrawable(R.drawable.oval_gray_efe));
            } else {
                holder.iv_image_add.setVisibility(View.GONE);
            }

            if (showDel) {
                holder.iv_del.setVisibility(View.VISIBLE);
            } else {
                holder.iv_del.setVisibility(View.GONE);
            }

            // An empty or null name is written as an empty string, so a recycled tile never shows
            // the previous name.
            if (!TextUtils.isEmpty(name)) {
                holder.tv_names.setText(name);
            } else {
                holder.tv_names.setText("");
            }
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list must be non-null and non-empty for a tile tap to reach the listener;
                // the delete tap below has no such check.
                if (itemListener != null && postBeans != null && postBeans.size() > 0) {
                    itemListener.itemClick(v, position);
                }
            }
        });

        // The position is captured at bind time, so it can go stale if items are removed without
        // rebinding.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delListener != null) {
                    delListener.del(v, position);
                }

            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_post, viewGroup, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_names)
        TextView tv_names;
        @BindView(R.id.iv_image_add)
        ImageView iv_image_add;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface DelListener {
        void del(View v, int postion);
    }

    public interface ItemListener {
        void itemClick(View v, int postion);
    }
}
