package com.ym.yimai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round, centre-cropped ImageView (civ_* attributes): the served CircleImageView library under the
 * app's own name. Used for the head shown in the map markers of the nearby artists.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
