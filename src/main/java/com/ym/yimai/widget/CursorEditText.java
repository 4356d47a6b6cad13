/*
 * Draws the hint on top of the normal EditText drawing, right-aligned at the inner right edge and
 * vertically centred, whenever the hint is non-empty and there is no text. init sets up a
 * dedicated Paint once, and onDraw uses it with the hint colour for the current drawable state.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ym.yimai.R;

public class CursorEditText extends AppCompatEditText {
    private CharSequence mHint;
    private Paint mPaint;
    private int mHintTextColor;

    public CursorEditText(Context context) {
        this(context, null);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public CursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The hint is captured once at construction, so a later setHint call does not change what
        // onDraw paints here.
        mHint = getHint();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setTextSize(getTextSize());
        mPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mHint) && TextUtils.isEmpty(getText())) {
            canvas.save();

            ColorStateList csl = getHintTextColors();
            if (csl != null) {
                int color = csl.getColorForState(getDrawableState(), 0);
                if (color != mHintTextColor) {
                    mPaint.setColor(color);
                }
            }
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();

            // vertically center the hint baseline
            int baseLineY = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            CharSequence hint = mHint;
            // With right alignment the x coordinate is where the text ends, so the hint ends at
            // the right padding edge; adding getScrollX keeps it pinned there when the content is
            // scrolled.
            canvas.drawText(hint, 0, hint.length(), getWidth() - getPaddingRight() + getScrollX(), baseLineY, mPaint);

            canvas.restore();
        }
    }

}
