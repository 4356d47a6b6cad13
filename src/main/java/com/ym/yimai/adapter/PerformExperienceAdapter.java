/*
 * Lists performance-experience entries from UserBean.Experience in a RecyclerView. Each row has a
 * title, a description, a date, a grid of up to three images and a right-side area.
 * onCreateViewHolder inflates the row and lets ButterKnife bind its views, and onBindViewHolder
 * fills them and attaches click handlers. Each handler forwards the bound position to one of four
 * optional listeners, read when the click happens. The fromWhere string passed at construction
 * decides if the right-side area appears at all.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.photoview.autoview.AutoGridView;
import com.ym.yimai.widget.photoview.autoview.SimpleAutoGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class PerformExperienceAdapter extends RecyclerView.Adapter<PerformExperienceAdapter.MyViewHolder> {
    /**
     * Kept by reference; the adapter neither copies nor changes it, so changes by the caller need
     * a notify call to show.
     */
    private List<UserBean.Experience> list;

    private Context mContext;

    private DownListener downListener;
    private ImageClickListener imageClickListener;
    private ItemListener itemListener;
    private ViewDetailListener viewDetailListener;
    /**
     * Only checked for emptiness: null or empty hides rl_right on every row, and any other value
     * shows it.
     */
    private String fromWhere;

    public PerformExperienceAdapter(Context mContext, List<UserBean.Experience> list,String fromWhere) {
        this.mContext = mContext;
        this.list = list;
        this.fromWhere = fromWhere;
    }

    @Override
    public int getItemCount() {
        int dataCount = 0;

        if (list != null) {
            dataCount = list.size();
        }
        return dataCount;
    }

    public void setDownListener(DownListener downListener) {
        this.downListener = downListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setViewDetailListener(ViewDetailListener viewDetailListener) {
        this.viewDetailListener = viewDetailListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any null entry in the list returns early, leaving the recycled holder with the previous
        // row's content and click handlers.
        if (list != null && list.size() > 0) {
            final UserBean.Experience experience = list.get(position);
            if (experience == null) {
                return;
            }

            if (TextUtils.isEmpty(fromWhere)){
                holder.rl_right.setVisibility(View.GONE);
            }else{
                holder.rl_right.setVisibility(View.VISIBLE);
            }
            String title = experience.getTitle();
            String description = experience.getDescription();
            String createTime = experience.getCreateTime();
            List<UserBean.Experience.Asset> assets = experience.getAssets();
            // Image URLs are built in asset order. With five assets, i runs 0, 1 and 2, so only
            // assets 0 to 2 reach the grid.
            final List<String> imageString = new ArrayList<>();
            if (assets != null && assets.size() > 0) {
                // at most the first three images are shown
                for (int i = 0; i < (assets.size() < 3 ? assets.size() : 3); i++) {
                    // Each asset's relative path is appended to a fixed base address.
                    imageString.add("https://assets-bucket.oss.example/" + assets.get(i).getPath());
                }
            }

            if (!TextUtils.isEmpty(title)) {
                holder.tv_title.setText(title);
            }
            if (!TextUtils.isEmpty(description)) {
                holder.tv_des.setText(description);
            }
            if (!TextUtils.isEmpty(createTime)) {
                // Keeps the first ten characters of the creation time as the shown date; an empty
                // time leaves the previous text.
                String timeNew = createTime.substring(0, 10);
                holder.tv_time.setText(timeNew);
            }

            // A fresh grid adapter is built on each bind and gets a source only when images exist.
            SimpleAutoGridAdapter imageAdapter = new SimpleAutoGridAdapter();
            // With no images the grid is hidden. The adapter still receives the loader and is set
            // below, just with no source.
            if (imageString.size() == 0) {
                holder.ail_image.setVisibility(View.GONE);
            } else {
                holder.ail_image.setVisibility(View.VISIBLE);
                imageAdapter.setSource(imageString);
            }

            holder.tv_view_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewDetailListener != null) {
                        viewDetailListener.view(v, position);
                    }

                }
            });

            // Every grid cell loads through EasyGlide, and obj is cast to String, which matches
            // the URLs set as the source.
            imageAdapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
                @Override
                public void onLoadImage(int i, Object obj, ImageView imageView, int w) {
                    EasyGlide.loadImage(holder.ail_image.getContext(), (String) obj, imageView);
                }
            });

            // The listener gets the row position, the tapped cell index and the entry's full asset
            // list. Because the grid shows assets in order, cell index i matches asset i.
            holder.ail_image.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
                @Override
                public void onItemClick(int i, View view) {
                    if (imageClickListener != null) {
                        imageClickListener.click(position, i,list.get(position).getAssets(), holder.ail_image);
                    }
                }
            });
            // The loader and item listener are set on the adapter and grid before the adapter is
            // attached.
            holder.ail_image.setAdapter(imageAdapter);

            holder.rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downListener != null) {
                        downListener.down(v, position);
                    }
                }
            });

            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.itemClick(v, position);
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows come from item_performing_experience, inflated without attaching, as RecyclerView
        // requires.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_performing_experience, viewGroup, false));

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_des)
        LastLineSpaceTextView tv_des;
        @BindView(R.id.autoGrid)
        AutoGridView ail_image;
        @BindView(R.id.tv_view_details)
        TextView tv_view_details;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.rl_right)
        RelativeLayout rl_right;

        /**
         * ButterKnife fills the annotated fields here, so they are usable as soon as the holder
         * exists.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface DownListener {
        void down(View v, int postion);
    }

    /**
     * The first argument is the row position and the second the tapped image index within that
     * row.
     */
    public interface ImageClickListener {
        void click(int postion, int position, List<UserBean.Experience.Asset> assets, ViewGroup viewGroup);
    }

    public interface ItemListener {
        void itemClick(View v, int postion);
    }

    public interface ViewDetailListener {
        void view(View v, int postion);
    }
}
