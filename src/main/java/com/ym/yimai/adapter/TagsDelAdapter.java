/*
 * Shows TagsBean entries as plain tags inflated from item_tag. Each tag has a delete icon that is
 * shown only for deletable entries. Every tag gets the same grey text on a white, grey-outlined
 * background. Tapping the delete icon reports the row position to the DelListener, if one is set.
 * The holder's views are filled by ButterKnife when the holder is created.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.TagsBean;

import java.util.List;

public class TagsDelAdapter extends RecyclerView.Adapter<TagsDelAdapter.MyViewHolder> {

    private Context mContext;
    private List<TagsBean> list;

    private DelListener delListener;
    private ItemListener itemListener;

    public TagsDelAdapter(Context mContext, List<TagsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false));
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // An empty or null list, or a null entry at this position, skips binding, and the row
        // keeps its earlier content.
        if (null == list || 0 >= list.size()) {
            return;
        }

        TagsBean tagsBean = list.get(position);
        if (null == tagsBean) {
            return;
        }

        fillValue(position, holder);
    }

    private void fillValue(final int position, MyViewHolder holder) {
        holder.tv_tags.setText(list.get(position).getName());

        boolean showDel = list.get(position).isShowDel();
        boolean isDefault = list.get(position).isDefault();

        // The style is fixed for every tag, unlike TagsAdapter, which switches it on isChoice.
        holder.tv_tags.setTextColor(mContext.getResources().getColor(R.color.gray_666));
        holder.tv_tags.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);

        // The delete icon shows only when showDel is true and isDefault is false. For example,
        // showDel true with isDefault true hides it, and showDel false hides it whatever isDefault
        // is.
        if (showDel) {
            if (isDefault) {
                holder.iv_del.setVisibility(View.GONE);
            } else {
                holder.iv_del.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_del.setVisibility(View.GONE);
        }

        // The handler is attached even while the icon is GONE. A GONE view receives no taps, so
        // only visible icons can fire del.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != delListener) {
                    delListener.del(view, position);
                }
            }
        });
    }

    /**
     * ButterKnife.bind fills both annotated fields in the constructor. They stay package-private
     * so the binding class can set them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tags)
        TextView tv_tags;

        @BindView(R.id.iv_del)
        ImageView iv_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

    public interface DelListener {
        /**
         * Receives the tapped delete icon and the position captured when the row was bound.
         */
        void del(View view, int position);
    }
}
