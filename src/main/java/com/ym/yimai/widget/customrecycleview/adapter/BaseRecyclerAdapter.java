/*
 * Every view type gets a holder inflated from the single layout id, and each holder forwards its
 * bind to the adapter's bindView, so a subclass only writes that method. Data storage and the bind
 * call come from BaseByRecyclerViewAdapter.
 */
package com.ym.yimai.widget.customrecycleview.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Adapter with one row layout for every position; subclasses fill a row in bindView.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseByRecyclerViewAdapter<T, BaseByViewHolder<T>> {

    private final int layoutId;

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this(layoutId, null);
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutId, List<T> data) {
        super(data);
        this.layoutId = layoutId;
    }

    @Override
    public BaseByViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; each created row gets a new anonymous holder.
        return new BaseByViewHolder<T>(parent, layoutId) {
            @Override
            protected void onBaseBindView(BaseByViewHolder<T> holder, T bean, int position) {
                bindView(holder, bean, position);
            }
        };
    }

    protected abstract void bindView(BaseByViewHolder<T> holder, T bean, int position);
}
