/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar), which no registry serves: a row of five
 * stars, none lit at first. Tapping the n-th star sets the rating to n and tells the listener.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws five text stars and lights them up to the rating. Unlike the library's bar, it ignores the
 * layout's attributes, such as the star count, and only a tap changes the rating.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setGravity(Gravity.CENTER);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            int value = i + 1;
            star.setOnClickListener(v -> setRating(value, true));
            addView(star);
        }
        setRating(0, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float value, boolean fromUser) {
        rating = value;
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < value ? 0xFFFFB300 : 0xFFE0E0E0);
        }
        if (listener != null) {
            listener.onRatingChange(this, value, fromUser);
        }
    }
}
