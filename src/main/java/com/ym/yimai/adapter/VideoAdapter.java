/*
 * Shows a list of ArtistVideoBean groups. Each row is a header with the group name and image count
 * above a three-column grid of its images drawn by CommonImageAdapter. A null or empty type puts
 * rows in an editable mode with an arrow, an add row for empty groups and clickable headers. Any
 * other type shows the same content read-only. Grid cell clicks reach OnItemClickCallback with the
 * group position and cell index, while header and add-row clicks reach OnHeaderClickListener.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.bean.ArtistVideoBean;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter{

    private List<ArtistVideoBean> list;
    /**
     * Mode switch: null or empty means editable; any other text means view-only.
     */
    private String type;
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        final int position = adapterPosition;
        ItemHolder viewHolder = (ItemHolder) holder;
        if (list != null && list.size()>0) {
            ArtistVideoBean bean = list.get(position);
            if(bean == null){
                return;
            }
            String name = bean.getName();
            List<String> images = bean.getImages();
            // A new child adapter is built on every bind, even when the group has no images and it
            // is never attached.
            CommonImageAdapter adapter = new CommonImageAdapter(context, images);
            // The grid does not take part in nested scrolling, so it does not scroll separately
            // inside the outer list.
            viewHolder.recyclerview.setNestedScrollingEnabled(false);
            if(TextUtils.isEmpty(type)){
                viewHolder.iv_right.setVisibility(View.VISIBLE);
                if (images == null || images.size() == 0 ){
                    // When empty, the first group never shows the add row; later empty groups show
                    // it with the add_video text.
                    if (position == 0) {
                        viewHolder.rl_add.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv_add_content.setText(context.getString(R.string.add_video));
                        viewHolder.rl_add.setVisibility(View.VISIBLE);
                    }
                    viewHolder.recyclerview.setVisibility(View.GONE);
                    viewHolder.tv_expandable_header.setText(name+"（0）");
                }else{
                    viewHolder.recyclerview.setAdapter(adapter);
                    viewHolder.rl_add.setVisibility(View.GONE);
                    viewHolder.recyclerview.setVisibility(View.VISIBLE);
                    // Name plus count in full-width brackets, e.g. name Trailer with three images
                    // gives Trailer（3）.
                    viewHolder.tv_expandable_header.setText(name+"（"+images.size()+"）");
                }
            }else{
                // View-only mode: no arrow and no add row; empty groups just hide the grid.
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.rl_add.setVisibility(View.GONE);
                if (images == null || images.size() == 0 ){
                    viewHolder.recyclerview.setVisibility(View.GONE);
                    viewHolder.tv_expandable_header.setText(name+"（0）");
                }else{
                    viewHolder.recyclerview.setAdapter(adapter);
                    viewHolder.recyclerview.setVisibility(View.VISIBLE);
                    viewHolder.tv_expandable_header.setText(name+"（"+images.size()+"）");
                }
            }

            // Sends the child's cell index along with this row's position as the parent position.
            adapter.setItemListener(new CommonImageAdapter.ItemListener() {
                @Override
                public void itemClick(View view, int photoPositionInChildRecyclerView) {
                    if (mCallback != null) {
                        mCallback.onItemClick(view, position, photoPositionInChildRecyclerView);
                    }
                }
            });

            viewHolder.fl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Header and add-row clicks are ignored in view-only mode even when a listener
                    // is set.
                    if(onHeaderClickListener!=null && TextUtils.isEmpty(type)){
                        onHeaderClickListener.click(position,view);
                    }
                }
            });

            viewHolder.rl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onHeaderClickListener!=null && TextUtils.isEmpty(type)){
                        onHeaderClickListener.click(position,view);
                    }
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder mHolder =  new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_cirlce, parent, false));
        // Grid and decoration are set once per holder at creation, so rebinding a recycled holder
        // does not stack another decoration.
        mHolder.recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        mHolder.recyclerview.addItemDecoration(CommItemDecoration.createHorizontal(context, Color.WHITE, 15));
        return mHolder;
    }
    private Context context;

    /**
     * type fixes the mode for the adapter's lifetime; there is no setter for it.
     */
    public VideoAdapter(Context context, List<ArtistVideoBean> list, String type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        mCallback = callback;
    }

    private OnItemClickCallback mCallback;

    public interface OnItemClickCallback {
        /**
         * child recyclerItem点击回调
         * @param parentRecyclerItemPosition 所属父Item位置
         * @param photoPositionInChildRecyclerView {@link CommonImageAdapter}中所有图片中的position
         */
        void onItemClick(View v, int parentRecyclerItemPosition, int photoPositionInChildRecyclerView);
    }

    /**
     * Its fields are filled by the generated VideoAdapter$ItemHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.tv_expandable_header)
        TextView tv_expandable_header;
        @BindView(R.id.fl_item)
        FrameLayout fl_item;
        @BindView(R.id.iv_right)
        ImageView iv_right;
        @BindView(R.id.rl_add)
        RelativeLayout rl_add;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.tv_add_content)
        TextView tv_add_content;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Null by default; header and add-row clicks do nothing until it is set.
     */
    private OnHeaderClickListener onHeaderClickListener;
    public interface OnHeaderClickListener{
            void click(int position,View view);
        }
        }
