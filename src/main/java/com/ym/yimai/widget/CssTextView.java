package com.ym.yimai.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is set first and then styled piece by piece: every occurrence of a given
 * piece gets a colour and a click (agreements, required-field stars, separators) or a text style.
 * Several calls on one view add up.
 */
public class CssTextView extends AppCompatTextView {

    public CssTextView(Context context) {
        super(context);
    }

    public CssTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CssTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colours the target in the link colour of the view and makes it clickable.
     */
    public void setTextClick(String target, OnClickSpan onClickSpan, boolean underline) {
        setTextClick(target, onClickSpan, underline, getLinkTextColors().getDefaultColor());
    }

    public void setTextClick(final String target, final OnClickSpan onClickSpan, final boolean underline, @ColorInt final int color) {
        span(target, () -> new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onClickSpan != null) {
                    onClickSpan.onClick(target);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        });
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Gives the target a Typeface style, e.g. 1 = Typeface.BOLD.
     */
    public void setTextArrStyle(String target, final int style) {
        span(target, () -> new StyleSpan(style));
    }

    private void span(String target, SpanFactory factory) {
        if (target == null || target.isEmpty() || getText() == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        String plain = text.toString();
        for (int i = plain.indexOf(target); i >= 0; i = plain.indexOf(target, i + target.length())) {
            text.setSpan(factory.create(), i, i + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    private interface SpanFactory {
        Object create();
    }

    public interface OnClickSpan {
        void onClick(String str);
    }
}
