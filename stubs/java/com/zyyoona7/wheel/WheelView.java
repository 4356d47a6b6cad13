/*
 * Stand-in for WheelView (com.zyyoona7.wheel), which no registry serves: a vertical wheel of
 * items. It draws the selected item in the middle between two divider lines, with its neighbours
 * above and below, and a vertical drag turns it one item per row height. The text of an item is
 * getWheelText() for an IWheelEntity, toString() otherwise.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws up to five items, with the selected one in the middle, and takes the chosen text size and
 * divider colour. Unlike the library's wheel, it ignores the layout's attributes and has no
 * selection listener, so callers must read getSelectedItemPosition themselves.
 */
public class WheelView<T> extends View {

    private static final int VISIBLE = 5;
    private final List<T> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint divider = new Paint();
    private int selected;
    private boolean autoFit;
    private float downY;
    private int downSelected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        divider.setColor(Color.LTGRAY);
        setTextSize(16, true);
    }

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        setSelectedItemPosition(selected);
    }

    /**
     * Selects the item, kept within the data.
     */
    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    /**
     * Shrinks a text that is wider than the wheel until it fits.
     */
    public void setAutoFitTextSize(boolean autoFit) {
        this.autoFit = autoFit;
        invalidate();
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
        invalidate();
    }

    public void setTextSize(float size, boolean isSp) {
        paint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight() * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, divider);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, divider);
        float size = paint.getTextSize();
        for (int offset = -VISIBLE / 2; offset <= VISIBLE / 2; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            String text = text(data.get(index));
            Paint itemPaint = new Paint(paint);
            itemPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            while (autoFit && itemPaint.measureText(text) > getWidth() && itemPaint.getTextSize() > 8) {
                itemPaint.setTextSize(itemPaint.getTextSize() - 1);
            }
            canvas.drawText(text, getWidth() / 2f, middle + offset * row + size / 3, itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The stub jumps straight to the row the drag has reached. It has no fling or
                // settling animation, unlike the library, which scrolls with momentum.
                setSelectedItemPosition(downSelected + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static String text(Object item) {
        return item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
    }
}
