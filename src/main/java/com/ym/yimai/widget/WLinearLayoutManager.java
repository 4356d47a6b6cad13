package com.ym.yimai.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager whose vertical scrolling can be turned off, for lists nested in a list.
 */
public class WLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public WLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
