package com.ym.yimai.widget.customrecycleview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters. It keeps the caller's list itself (not a copy), so the data methods
 * change the list the caller holds; callers notify the change themselves, but for removeData(int).
 */
public abstract class BaseByRecyclerViewAdapter<T, K extends BaseByViewHolder> extends RecyclerView.Adapter<K> {

    private List<T> mData;

    public BaseByRecyclerViewAdapter() {
        this(null);
    }

    public BaseByRecyclerViewAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.onBaseBindView(holder, getItemData(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Returns the bean at the position, or null when the position is outside the list.
     */
    public T getItemData(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(T item) {
        mData.add(item);
    }

    /**
     * Appends the beans; a null list adds nothing.
     */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Empties the list, as before a first load or a refresh.
     */
    public void removeData() {
        mData.clear();
    }

    /**
     * Removes one row and shows the list without it (its callers drop a row once the server agreed,
     * and notify nothing); every row is bound again, as the rows' listeners hold their positions.
     */
    public void removeData(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }
}
