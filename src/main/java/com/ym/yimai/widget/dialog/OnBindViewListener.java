package com.ym.yimai.widget.dialog;

/**
 * Fills an RDialog's views once its layout is inflated.
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
