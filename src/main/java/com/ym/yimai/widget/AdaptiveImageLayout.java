/*
 * Measures and places its children as a square grid. getColumnCount picks 1, 2 or 3 columns from
 * the child count. onMeasure derives one cell size shared by all children and stores it in
 * mItemSize, and onLayout reuses that size to place each child by its index. onViewAdded wires a
 * click on each ImageView child to the item listener.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Image grid whose column count adapts to the number of images: one image takes a single column
 * of at most three fifths of the width, two or four images two columns, more images three. Cells
 * are square and 4dp apart; a tap on an image reports it with its index.
 */
public class AdaptiveImageLayout extends ViewGroup {

    private final float mSpacing;
    /**
     * Written in onMeasure and read in onLayout, so placement relies on a measure pass having run
     * with the same children.
     */
    private int mItemSize;
    private ItemListener itemListener;

    public AdaptiveImageLayout(Context context) {
        this(context, null);
    }

    public AdaptiveImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    private int getColumnCount() {
        int count = getChildCount();
        // Zero children give 3 columns, which is harmless because no row is measured or placed.
        return count == 1 ? 1 : count == 2 || count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int columns = getColumnCount();
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Outside the single-image case, cells are a third of the inner width less two gaps, even
        // with two columns. For example, 330px wide with 12px spacing gives (330 - 24) / 3 =
        // 102px.
        mItemSize = columns == 1 ? (int) (width * 0.6f) : (int) ((width - mSpacing * 2) / 3);
        // Ceiling division: 5 children in 3 columns give (5 - 1) / 3 + 1 = 2 rows.
        int rows = getChildCount() == 0 ? 0 : (getChildCount() - 1) / columns + 1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mItemSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemSize, MeasureSpec.EXACTLY));
        }
        // Gaps count only between rows. For example, 2 rows of 102px with 12px spacing give 216px
        // plus the vertical padding.
        int height = getPaddingTop() + getPaddingBottom() + (int) (rows * mItemSize + Math.max(0, rows - 1) * mSpacing);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumnCount();
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % columns and row is i / columns; child 4 in 3 columns sits in column 1,
            // row 1.
            int left = (int) (getPaddingLeft() + i % columns * (mItemSize + mSpacing));
            int top = (int) (getPaddingTop() + i / columns * (mItemSize + mSpacing));
            getChildAt(i).layout(left, top, left + mItemSize, top + mItemSize);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ImageView) {
            child.setOnClickListener(v -> {
                if (itemListener != null) {
                    // The index is looked up at click time, so it reflects children removed since
                    // this one was added.
                    itemListener.itemClick((ImageView) v, indexOfChild(v));
                }
            });
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void itemClick(ImageView view, int poistion);
    }
}
