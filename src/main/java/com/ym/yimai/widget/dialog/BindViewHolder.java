package com.ym.yimai.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the root view of an RDialog's layout, in which the listeners look up the dialog's views.
 */
public class BindViewHolder extends RecyclerView.ViewHolder {

    public View bindView;

    public BindViewHolder(View view) {
        super(view);
        this.bindView = view;
    }
}
