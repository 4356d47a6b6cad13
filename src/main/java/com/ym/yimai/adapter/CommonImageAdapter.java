/*
 * Displays a list of image URLs, one R.layout.item_common_image row each, loaded through
 * EasyGlide. A tap on a row's container passes the bound position to the ItemListener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;

import java.util.List;

public class CommonImageAdapter extends RecyclerView.Adapter<CommonImageAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> list;
    private ItemListener itemListener;

    public CommonImageAdapter(Context mContext, List<String> imageEntities) {
        this.mContext = mContext;
        this.list = imageEntities;
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Same rule as getItemCount, which reports 0 for a null list.
        if (list != null && list.size() > 0) {
            String image_url = list.get(position);
            // A null URL returns early, so that row gets neither an image load nor a click
            // listener.
            if (image_url == null) {
                return;
            }
            EasyGlide.loadImage(mContext, image_url, holder.iv_image);
            // position is captured at bind time, and the listener receives that value when the tap
            // comes.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.itemClick(view, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_image, parent, false));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds iv_image and ll_item through the matching binding class before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemListener {
        void itemClick(View view, int position);
    }

}
