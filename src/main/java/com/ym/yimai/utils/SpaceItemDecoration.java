/*
 * Adds only a right-hand gap to every item, the last one included, reading it from the map on each
 * layout pass.
 */
package com.ym.yimai.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * 列表项间距：spaces 中 "right_decoration" 为每项右边的间距，px。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final Map<String, Integer> spaces;

    public SpaceItemDecoration(Map<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        Integer right = spaces.get("right_decoration");
        // Without the key, the rect is left as passed in, so the item gets no extra space.
        if (right != null) {
            outRect.right = right;
        }
    }
}
