/*
 * Row holder that finds child views by id and keeps each result in a SparseArray, so a recycled
 * row does not call findViewById again for the same id; setText returns the holder so calls can be
 * chained.
 */
package com.ym.yimai.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的 ViewHolder，按 id 取子控件并缓存。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(@IdRes int id) {
        View view = views.get(id);
        // An id that is not found stores null, so it is looked up again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        TextView textView = get(id);
        textView.setText(text);
        return this;
    }
}
