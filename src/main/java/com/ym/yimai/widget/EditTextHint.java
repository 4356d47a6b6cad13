/*
 * Looks up the EditText once in the constructor, collects colour and size through chained setters,
 * and applies them only when showHint builds the styled hint. Setters called after showHint need
 * another showHint call to take effect.
 */
package com.ym.yimai.widget;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

/**
 * Gives an EditText of an activity a hint in its own colour and size, independent of the size of
 * the text typed into it.
 */
public class EditTextHint {

    private final EditText editText;
    private final String hint;
    private int color;
    private int sizeInDp;

    public EditTextHint(Activity activity, String hint, @IdRes int editTextId) {
        this.editText = activity.findViewById(editTextId);
        this.hint = hint;
        // The default colour is the field's current hint colour, so without hintColor only the
        // size changes.
        this.color = editText.getCurrentHintTextColor();
    }

    public EditTextHint hintColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public EditTextHint hintSizeInDp(int sizeInDp) {
        this.sizeInDp = sizeInDp;
        return this;
    }

    public void showHint() {
        SpannableString text = new SpannableString(hint);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Zero, the default, leaves the hint at the view's own text size.
        if (sizeInDp > 0) {
            // Passing true makes the size density-independent, so 14 means 14dp.
            text.setSpan(new AbsoluteSizeSpan(sizeInDp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editText.setHint(text);
    }
}
