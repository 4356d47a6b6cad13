/*
 * Arranges image URLs as a grid of equal rounded image cells, three per row, loaded through
 * EasyGlide and reporting taps by index. setImageUrls replaces all children. onMeasure then fixes
 * the column count at 3, splits the width into three cells with gaps, writes that size into each
 * child's LayoutParams and measures the child exactly. onLayout places child i at column i % 3,
 * row i / 3. The cell height is whatever setmItemHeight last stored, so that setter must run
 * before measuring.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.widget.RoundedImageView.RoundedImageView;

import java.util.List;

public class AdaptiveImageLayoutII extends ViewGroup {

    private final float DEFAULT_SPACING = 4;
    private final float MAX_WIDTH_PERCENTAGE = 0.6f;
    private float mSpacing;
    /**
     * Cell size in pixels shared by measuring and layout; the width is rebuilt on every onMeasure,
     * and the height is 0 until setmItemHeight is called.
     */
    private int mItemWidth, mItemHeight;
    private int mColumnCount;
    private float mItemAspectRatio;
    private ItemListener itemListener;

    public AdaptiveImageLayoutII(Context context) {
        this(context, null);
    }

    public AdaptiveImageLayoutII(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveImageLayoutII(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_SPACING,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Padding plus all children side by side in one row, with a gap between each; both branches
     * give the same sum. Two 352px cells with 12px spacing need 716px plus padding.
     */
    private int getDesiredWidth(int desiredItemWidth) {
        int desiredWidth = getPaddingLeft() + getPaddingRight();
        int childCount = getChildCount();

        if (childCount > 0) {
            desiredWidth += childCount < getColumnCount() ?
                    desiredItemWidth * childCount + (childCount - 1) * mSpacing :
                    desiredItemWidth * childCount + (childCount - 1) * mSpacing;
        }

        return desiredWidth;
    }

    private int getDesiredHeight(int desiredItemHeight) {
        int desiredHeight = getPaddingTop() + getPaddingBottom();

        int childCount = getChildCount();
        if (childCount > 0) {
            // Ceiling division: 7 children in 3 columns give 6 / 3 + 1 = 3 rows, so the height is
            // 3 cells plus 2 gaps.
            int rowCount = (childCount - 1) / getColumnCount() + 1;
            desiredHeight += rowCount * desiredItemHeight + (rowCount - 1) * mSpacing;
        }

        return desiredHeight;
    }

    /**
     * onMeasure has already put fixed pixel sizes into the LayoutParams, so getChildMeasureSpec
     * yields EXACTLY specs of one cell whatever the parent's mode.
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        LayoutParams childLP = child.getLayoutParams();
        int widthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), childLP.width);
        int heightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingLeft() + getPaddingRight(), childLP.height);
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            int columnIndex = i % getColumnCount();
            int rowIndex = i / getColumnCount();

            // Each column or row step adds one cell plus one gap: with 352px cells and 12px
            // spacing, child 4 (column 1, row 1) starts 364px right of the left padding.
            int childLeft = (int) (getPaddingLeft() + columnIndex * (mItemWidth + mSpacing));
            int childTop  = (int) (getPaddingTop() + rowIndex * (mItemHeight + mSpacing));
            int childRight = childLeft + mItemWidth;
            int childBottom = childTop + mItemHeight;

            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Always laid out in three columns
        mColumnCount = 3;

        // Three cells share the width left after padding and two gaps: a 1080px spec with no
        // padding and 12px spacing gives (1080 - 24) / 3 = 352px, with the fraction truncated.
        mItemWidth = (int) ((parentWidth - getPaddingLeft() - getPaddingRight() - mSpacing * 2) / 3);
        // getItemHeight returns this same field, so the height is kept as last stored by
        // setmItemHeight rather than derived.
        mItemHeight = getItemHeight();

        // Overwriting the LayoutParams replaces the WRAP_CONTENT defaults that addView gave the
        // image views.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams childLP = child.getLayoutParams();
            childLP.width = mItemWidth;
            childLP.height = mItemHeight;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // A flexible height becomes exactly the grid height, which super.onMeasure then records as
        // the measured height.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            int desiredHeight = getDesiredHeight(mItemHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            int desiredWidth = getDesiredWidth(mItemWidth);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    public int getColumnCount() {
        return mColumnCount;
    }
    /**
     * onMeasure resets the count to 3 on every pass, and invalidate does not request a measure, so
     * this value lasts only until the next measure.
     */
    public void setColumnCount(int columnCount) {
        mColumnCount = columnCount;
        invalidate();
    }
    public int getItemWidth() {
        return mItemWidth;
    }
    public int getItemHeight() {
        return mItemHeight;
    }
    public int getmItemHeight() {
        return mItemHeight;
    }
    /**
     * Does not request a layout itself; set it before the next measure pass so that every cell
     * gets this height.
     */
    public void setmItemHeight(int mItemHeight) {
        this.mItemHeight = mItemHeight;
    }
    public float getSpacing() {
        return mSpacing;
    }
    public void setSpacing(float spacing) {
        mSpacing = spacing;
        invalidate();
    }
    public float getItemAspectRatio() {
        return mItemAspectRatio;
    }
    public void setItemAspectRatio(float itemAspectRatio) {
        mItemAspectRatio = itemAspectRatio;
    }
    public interface ItemListener{
        void itemClick(ImageView view, int poistion);
    }
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
    /**
     * Children are added in list order, so child index, grid cell and reported click position all
     * match. A null or empty list leaves no children.
     */
    public void setImageUrls(List<String> imageUrls, boolean isCircle) {
        removeAllViews(); // remove the stale views if any first

        // quit immediately if there is no image at all
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        if (imageUrls.size() == 1) {
            mItemAspectRatio = 1;
        } else {
            mItemAspectRatio = 1;
        }

        for (int i = 0; i < imageUrls.size(); i++) {
            final RoundedImageView imageView = new RoundedImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (isCircle) {
                EasyGlide.loadRoundCornerImage(getContext(), imageUrls.get(i), 8, imageView, R.drawable.icon_image_loading);
            } else {
                EasyGlide.loadRoundCornerImage(getContext(), imageUrls.get(i), 0, imageView, R.drawable.icon_image_loading);

            }
            addView(imageView);
            // Copied into a final local so that the anonymous listener captures this iteration's
            // index.
            final int finalI = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.itemClick(imageView, finalI);
                    }
                }
            });

        }
    }
}
