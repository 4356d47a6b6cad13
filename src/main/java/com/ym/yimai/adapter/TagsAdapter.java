/*
 * Shows TagsBean entries as tags inflated from item_tag_new. A chosen tag gets white text on a
 * purple background with the lock icon hidden. An unchosen tag gets grey text on a white,
 * grey-outlined background with the lock visible. Tapping the tag text reports its position to the
 * ItemListener, if one is set. The holder's views are filled by ButterKnife when the holder is
 * created.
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

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.MyViewHolder> {

    private Context mContext;
    private List<TagsBean> list;

    private DelListener delListener;
    private ItemListener itemListener;

    public TagsAdapter(Context mContext, List<TagsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * A null list counts as empty, so nothing is bound.
     */
    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tag_new, parent, false));
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // An empty or null list, or a null entry at this position, returns without touching the
        // holder. The row then keeps whatever it showed before.
        if (null == list || 0 >= list.size()) {
            return;
        }

        TagsBean tagsBean = list.get(position);
        if (null == tagsBean) {
            return;
        }

        fillValue(position, holder);
    }

    /**
     * Reads the entry again from the list by position, so it relies on onBindViewHolder having
     * checked it for null.
     */
    private void fillValue(final int position, MyViewHolder holder) {
        holder.tv_tags.setText(list.get(position).getName());

        // isChoice alone decides text colour, background and lock visibility. Every field is set
        // in both branches, so a recycled holder shows no leftover state.
        boolean choice = list.get(position).isChoice();
        if (choice) {
            holder.tv_tags.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_tags.setBackgroundResource(R.drawable.bg_in_purple_out_purple_radius_4);
            holder.iv_lock.setVisibility(View.GONE);
        } else {
            holder.tv_tags.setTextColor(mContext.getResources().getColor(R.color.gray_666));
            holder.tv_tags.setBackgroundResource(R.drawable.bg_in_white_out_gray_radius_4);
            holder.iv_lock.setVisibility(View.VISIBLE);
        }

        // The position is captured when the row is bound, and itemListener is read when the tap
        // happens.
        holder.tv_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemListener) {
                    itemListener.itemClick(view, position);
                }
            }
        });

    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor. They are package-private so
     * the binding class can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tags)
        TextView tv_tags;

        @BindView(R.id.iv_lock)
        ImageView iv_lock;

        @BindView(R.id.iv_del)
        ImageView iv_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface ItemListener {
        /**
         * Receives the tapped tag view and its bound position.
         */
        void itemClick(View view, int position);
    }

    public interface DelListener {
        /**
         * Declared for delete callbacks and held through setDelListener.
         */
        void del(View view, int position);
    }
}
