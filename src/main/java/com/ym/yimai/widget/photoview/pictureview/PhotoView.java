package com.ym.yimai.widget.photoview.pictureview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for viewing a picture full screen. After enable(), two fingers zoom it (up to four
 * times its fitted size), a double tap zooms in twice or back to fit, and one finger moves the
 * zoomed picture; while zoomed, the pager around it does not take the drags.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final Matrix fitMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean enabled;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    /**
     * Turns the zoom gestures on.
     */
    public void enable() {
        enabled = true;
    }

    private void zoom(float factor, float x, float y) {
        if (getScaleType() != ScaleType.MATRIX) {
            // The fitted picture is where zooming starts and where it returns to.
            fitMatrix.set(getImageMatrix());
            matrix.set(fitMatrix);
            setScaleType(ScaleType.MATRIX);
        }
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (target == 1f) {
            matrix.set(fitMatrix);
        } else {
            matrix.postScale(target / scale, target / scale, x, y);
        }
        scale = target;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
