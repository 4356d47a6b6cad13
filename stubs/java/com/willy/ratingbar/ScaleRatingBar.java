/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar), which no registry serves: the rating bar
 * whose stars grow when chosen in the library; here it is the plain BaseRatingBar.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
