/*
 * Declares the adapter operations a delegate supplies: view type and item count, holder creation
 * per view type, and binding by position.
 */
package com.ym.yimai.widget.recycleview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IDelegateAdapter {

    int getItemViewType(int position);

    int getItemCount();

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

}
