/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: an image view that loads a
 * portrait or picture uri with Glide, clipped round when asked, and shows a plain grey shape
 * until the picture is there.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {

    private boolean circle;
    private final Path clip = new Path();

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /**
     * Loads the uri; null leaves the placeholder.
     */
    public void setResource(Uri uri) {
        ColorDrawable placeholder = new ColorDrawable(0xFFBDBDBD);
        Glide.with(this).load(uri).placeholder(placeholder).error(placeholder).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circle) {
            clip.reset();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
