package com.ym.yimai.widget.xbanner.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of a banner's pages: the served banner library's adapter (pages from onCreateHolder,
 * filled in onBindView, the data in mDatas) under the app's package.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends com.youth.banner.adapter.BannerAdapter<T, VH> {

    public BannerAdapter(List<T> datas) {
        super(datas);
    }
}
