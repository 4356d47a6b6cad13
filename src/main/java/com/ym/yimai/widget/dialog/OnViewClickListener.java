package com.ym.yimai.widget.dialog;

import android.view.View;

/**
 * Receives the clicks on the views whose ids were given to RDialog.Builder.addOnClickListener.
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog);
}
