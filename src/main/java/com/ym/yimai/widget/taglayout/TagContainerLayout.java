/*
 * Builds one rounded TextView tag per string and adds them to the flow layout in order, replacing
 * any earlier tags. The background colour is kept in a field so that tags built later use it and
 * setTagBackgroundColor can repaint those already shown.
 */
package com.ym.yimai.widget.taglayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ym.yimai.widget.FlowLayout;

import java.util.List;

/**
 * Tags (small rounded labels) laid out in wrapping rows, one per string of setTags.
 */
public class TagContainerLayout extends FlowLayout {

    private int tagBackgroundColor = 0xFFF6F6F6;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only theme -1 (no theme: the colours set here) is offered.
     */
    public void setTheme(int theme) {
    }

    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
        // Each child's background must be a GradientDrawable, as setTags gives it.
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(color);
        }
    }

    public void setTags(List<String> tags) {
        // Clears old tags first, so repeated calls replace rather than add; an empty list leaves
        // the layout empty.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            // Scaled pixels, so the tag text follows the user's font size setting.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setTextColor(0xFF666666);
            // dp converted to pixels: 8 dp at the sides, 3 dp at top and bottom.
            view.setPadding((int) (8 * density), (int) (3 * density), (int) (8 * density), (int) (3 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(tagBackgroundColor);
            background.setCornerRadius(3 * density);
            view.setBackground(background);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 6 dp gap to the next tag on the right and 3 dp above and below.
            lp.setMargins(0, (int) (3 * density), (int) (6 * density), (int) (3 * density));
            addView(view, lp);
        }
    }
}
