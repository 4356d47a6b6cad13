/*
 * Draws a two-thumb slider and turns touches into a value range. Values map to x positions through
 * xOf and back through valueAt, both over a track inset by one thumb radius from the padding. A
 * touch down picks a thumb into draggingLeft, then moves and the final up or cancel drive
 * moveThumb, and onDraw reads draggingLeft to decide whether to draw the value label. setProgress
 * and moveThumb both keep leftValue no greater than rightValue and report each change to the
 * listener, with isFromUser telling code calls apart from drags.
 */
package com.ym.yimai.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Slider with two thumbs that picks a range of values between a minimum and a maximum (age,
 * height, pay, days). The thumb nearer to the touch follows the finger; the thumbs never cross.
 * While a thumb is dragged its value is shown above it in the indicator format.
 */
public class RangeSeekBar extends View {

    /**
     * One paint serves the track, the thumbs and the label; each draw step sets its own colour
     * first, so the order of steps in onDraw matters.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    /**
     * leftValue and rightValue start at the two ends of the default range 0 to 100.
     */
    private float min = 0, max = 100, leftValue = 0, rightValue = 100;
    private int progressDefaultColor = 0xFFDDDDDD;
    private int progressColor = 0xFF8A5CF6;
    private DecimalFormat indicatorFormat;
    private OnRangeChangedListener listener;
    /**
     * Null while no thumb is dragged; otherwise true for the left thumb and false for the right.
     */
    private Boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // 11 dp in pixels; at density 2 the radius is 22 px.
        thumbRadius = 11 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        // Re-clamps the current values into the new range and reports them; with values 20 and 80,
        // setRange(30, 60) leaves 30 and 60.
        setProgress(leftValue, rightValue);
    }

    /**
     * Puts the thumbs at the two values, kept inside the range and in order, and reports them.
     */
    public void setProgress(float leftValue, float rightValue) {
        // Ordering before clamping lets the arguments come in either order: setProgress(70, 20)
        // gives left 20 and right 70.
        this.leftValue = clamp(Math.min(leftValue, rightValue));
        this.rightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    public void setProgressDefaultColor(int color) {
        progressDefaultColor = color;
        invalidate();
    }

    /**
     * A DecimalFormat pattern for the value shown over a dragged thumb; an empty one shows none.
     */
    public void setIndicatorTextDecimalFormat(String pattern) {
        // A malformed pattern makes the DecimalFormat constructor throw IllegalArgumentException.
        indicatorFormat = TextUtils.isEmpty(pattern) ? null : new DecimalFormat(pattern);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Kept at least 1 px so valueAt never divides by zero or a negative width before layout
        // gives the view its size.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        // Example: min 0, max 100, value 25, a track starting at 33 px and 400 px wide gives 33 +
        // 0.25 × 400 = 133 px; an empty range puts every value at the track start.
        return trackStart() + (max > min ? (value - min) / (max - min) : 0) * trackWidth();
    }

    private float valueAt(float x) {
        // Inverse of xOf: with the same track, x = 233 gives (233 − 33) / 400 × 100 = 50; touches
        // beyond either end clamp to min or max.
        return clamp(min + (x - trackStart()) / trackWidth() * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the thumb's diameter plus 24 dp above it for the label, plus padding;
        // resolveSize lets an exact or at-most spec override it.
        int height = (int) (thumbRadius * 2 + 24 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Thumb centre line, 2 dp above the bottom padding, leaving the upper part of the view for
        // the label.
        float cy = getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
        float left = xOf(leftValue), right = xOf(rightValue);
        paint.setStrokeWidth(3 * density);
        paint.setColor(progressDefaultColor);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, paint);
        paint.setColor(progressColor);
        // The coloured span between the thumbs is drawn over the grey track, so it must come
        // second.
        canvas.drawLine(left, cy, right, cy, paint);
        for (float x : new float[]{left, right}) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, cy, thumbRadius, paint);
            paint.setColor(progressColor);
            // A dot a third of the radius wide marks the thumb's centre over its white disc.
            canvas.drawCircle(x, cy, thumbRadius / 3, paint);
        }
        if (draggingLeft != null && indicatorFormat != null) {
            paint.setColor(0xFF333333);
            float value = draggingLeft ? leftValue : rightValue;
            // The text is centred on the dragged thumb's x because the paint's alignment is
            // CENTER, and sits 6 dp above the thumb's top.
            canvas.drawText(indicatorFormat.format(value), draggingLeft ? left : right, cy - thumbRadius - 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets a disabled bar pass the gesture on.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float left = xOf(leftValue), right = xOf(rightValue);
                // Touching between the thumbs or on both (at the same spot) picks the nearer one;
                // when they sit together, the side of the touch decides.
                draggingLeft = left == right ? x < left : Math.abs(x - left) <= Math.abs(x - right);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture over once a drag starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // The chosen thumb jumps to the touch point at once, not only on the first move.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves without a down on this view are consumed but ignored.
                if (draggingLeft != null) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null) {
                    moveThumb(x);
                    boolean isLeft = draggingLeft;
                    // Cleared before invalidate so the redraw hides the label; isLeft keeps the
                    // value for the listener.
                    draggingLeft = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (draggingLeft) {
            // Capped at the other thumb so the thumbs can meet but not cross; the right branch
            // mirrors this.
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        if (listener != null) {
            // Reported on every move, even when the value did not change.
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
