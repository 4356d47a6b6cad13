/*
 * Holds one row's view, either passed in or inflated from a layout id. Subclasses fill the row in
 * onBaseBindView, and setText returns the holder so calls can chain.
 */
package com.ym.yimai.widget.customrecycleview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the list adapters: inflates its row layout and binds one bean through
 * onBaseBindView.
 */
public abstract class BaseByViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseByViewHolder(View itemView) {
        super(itemView);
    }

    public BaseByViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false: the RecyclerView adds the row itself, and the parent only
        // supplies the layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    protected abstract void onBaseBindView(BaseByViewHolder<T> holder, T bean, int position);

    public BaseByViewHolder<T> setText(@IdRes int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
