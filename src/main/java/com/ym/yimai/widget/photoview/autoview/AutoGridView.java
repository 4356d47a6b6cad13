/*
 * Children are made in setAdapter, sized in onMeasure and placed in onLayout, and all three steps
 * share itemSize for the cell width. After placing the cells, onLayout asks the adapter to load
 * every picture whenever that width changes, so each load receives the width the cell really has.
 */
package com.ym.yimai.widget.photoview.autoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Nine-grid of pictures: three square cells a row, 4dp apart, one ImageView per source of its
 * adapter, which loads each picture once the cell's width is known. A tap on a picture reports
 * its index.
 */
public class AutoGridView extends ViewGroup {

    private static final int COLUMNS = 3;

    private final int spacing;
    private SimpleAutoGridAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Cell width the pictures were last loaded for. 0 means nothing is loaded yet, which is why
     * setAdapter resets it, so the new sources load on the next layout.
     */
    private int loadedWidth;

    public AutoGridView(Context context) {
        this(context, null);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(SimpleAutoGridAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        loadedWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so that each click listener keeps its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(imageView);
        }
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int itemSize(int width) {
        // Example: width 330 px, no padding and spacing 12 px (4dp at density 3) give (330 - 24) /
        // 3 = 102 px. The result is held at 0 when padding and gaps exceed the width.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = itemSize(width);
        // Rounds up, so 4 pictures take (4 + 2) / 3 = 2 rows and 0 pictures take none.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // There are gaps only between rows, so 0 rows give a height of just the padding;
        // resolveSize then keeps the height within the parent's limit.
        int height = getPaddingTop() + getPaddingBottom() + rows * size + Math.max(0, rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = itemSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 lands in column 4 % 3 = 1 and row 4 / 3 = 1.
            int left = getPaddingLeft() + i % COLUMNS * (size + spacing);
            int top = getPaddingTop() + i / COLUMNS * (size + spacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
        // Loading waits for a width above 0 and skips layouts that keep the same width, so
        // repeated layouts do not reload every picture.
        if (adapter != null && size > 0 && size != loadedWidth) {
            loadedWidth = size;
            for (int i = 0; i < getChildCount(); i++) {
                adapter.loadImage(i, (ImageView) getChildAt(i), size);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
