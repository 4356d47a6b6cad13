package com.ym.yimai.widget.RoundedImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners, borders or an oval shape: the served RoundedImageView library
 * (riv_* attributes) under the package the app's layouts and code use.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
