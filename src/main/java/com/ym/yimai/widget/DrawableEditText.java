/*
 * Intercepts a touch that ends on the trailing compound drawable and clears the text; every other
 * touch goes to the normal EditText handling.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose right-hand drawable (drawableRight / drawableEnd in the layout) is a clear
 * button: a tap on it empties the field.
 */
public class DrawableEditText extends AppCompatEditText {

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable in the relative array and the right drawable in the absolute
        // array. The relative one is checked first so that drawableEnd is found.
        Drawable right = getCompoundDrawablesRelative()[2];
        if (right == null) {
            right = getCompoundDrawables()[2];
        }
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
