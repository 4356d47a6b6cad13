package com.ym.yimai.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that drops the lineSpacingExtra a layout puts under its last line, so that a text with
 * line spacing sits as close to the views below it as one without.
 */
public class LastLineSpaceTextView extends AppCompatTextView {

    public LastLineSpaceTextView(Context context) {
        super(context);
    }

    public LastLineSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastLineSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0
                || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int last = layout.getLineCount() - 1;
        // What lies under the last line beyond the font's own descent is the added spacing.
        int extra = layout.getLineBottom(last) - layout.getLineBaseline(last)
                - getPaint().getFontMetricsInt().descent;
        if (extra > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        }
    }
}
