package com.ym.yimai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Tab header: a RadioGroup that draws a short bar under (or over) the checked button and slides
 * it between the buttons as the pager below scrolls (move, called from onPageScrolled).
 */
public class SliderRadioGroup extends RadioGroup {

    public enum SliderGravity { TOP, BOTTOM }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float sliderWidth, sliderHeight;
    private SliderGravity sliderGravity = SliderGravity.BOTTOM;
    private int position = -1;
    private float positionOffset;

    public SliderRadioGroup(Context context) {
        this(context, null);
    }

    public SliderRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sliderWidth = 20 * density;
        sliderHeight = 3 * density;
        paint.setColor(0xFF8A5CF6);
        setWillNotDraw(false);
    }

    public void setSliderGravity(SliderGravity sliderGravity) {
        this.sliderGravity = sliderGravity;
        invalidate();
    }

    /**
     * Puts the bar positionOffset of the way from button position to the next one.
     */
    public void move(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int index = position;
        if (index < 0) {
            // Before the pager reports, the bar sits under the checked button.
            View checked = findViewById(getCheckedRadioButtonId());
            index = checked == null ? 0 : indexOfChild(checked);
        }
        if (index >= getChildCount()) {
            return;
        }
        float center = centerOf(getChildAt(index));
        if (positionOffset > 0 && index + 1 < getChildCount()) {
            center += (centerOf(getChildAt(index + 1)) - center) * positionOffset;
        }
        float top = sliderGravity == SliderGravity.TOP ? 0 : getHeight() - sliderHeight;
        canvas.drawRoundRect(center - sliderWidth / 2, top, center + sliderWidth / 2, top + sliderHeight,
                sliderHeight / 2, sliderHeight / 2, paint);
    }

    private static float centerOf(View child) {
        return (child.getLeft() + child.getRight()) / 2f;
    }

    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // The bar follows a checked button even when no pager moves it.
        super.setOnCheckedChangeListener((group, checkedId) -> {
            invalidate();
            if (listener != null) {
                listener.onCheckedChanged(group, checkedId);
            }
        });
    }
}
