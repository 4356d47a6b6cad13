/*
 * Wraps a library banner as its only, full-size child and supplies the adapter that builds and
 * binds its pages. setBannerData hands the library a copy of the models. loadImage stores the
 * callback that fills each page and rebinds the pages already shown, so the two may be called in
 * either order. Both callbacks are read when a page is bound or tapped, not when they are set.
 */
package com.ym.yimai.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;
import com.ym.yimai.widget.xbanner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad banner: its pages turn by themselves, in a loop, and by swiping (the served banner library
 * does the paging). Each page is a RoundedImageView that the screen fills in its loadBanner
 * callback with the page's model; a tap on a page reports the model and its position.
 */
public class XBanner extends RelativeLayout {

    private final Banner<Object, BannerAdapter<Object, RecyclerView.ViewHolder>> banner;
    private XBannerAdapter xBannerAdapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new Banner<>(context);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The adapter starts with an empty list; setBannerData supplies the pages later.
        banner.setAdapter(new BannerAdapter<Object, RecyclerView.ViewHolder>(new ArrayList<>()) {
            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // Pages are built in code and get their content only from the loadBanner callback.
                RoundedImageView page = new RoundedImageView(parent.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindView(@NonNull RecyclerView.ViewHolder holder, Object model, int position, int size) {
                // Without a callback a page stays empty until loadImage stores one and rebinds the
                // pages.
                if (xBannerAdapter != null) {
                    xBannerAdapter.loadBanner(XBanner.this, model, holder.itemView, position);
                }
                // The listener is looked up on each tap, so one set after binding still applies.
                // The model and position reported are those of this bind.
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                });
            }
        });
    }

    public void setBannerData(List<?> models) {
        // Copied into a fresh ArrayList, so later changes to the caller's list do not reach the
        // banner.
        banner.setDatas(new ArrayList<>(models));
    }

    public void loadImage(XBannerAdapter xBannerAdapter) {
        this.xBannerAdapter = xBannerAdapter;
        // Rebinding the current pages runs onBindView again, now with the new callback.
        banner.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
