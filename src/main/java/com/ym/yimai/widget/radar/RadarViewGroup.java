/*
 * A Runnable turns the beam 3 degrees and redraws every 16 ms, so a full turn takes 120 steps.
 * startScan and the attach and detach hooks remove any pending post before posting, and they post
 * only while the view is attached. setDatas makes one bordered CircleImageView per entry, in the
 * SparseArray's order. onLayout pairs the i-th child with the i-th entry to place it.
 */
package com.ym.yimai.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ym.yimai.widget.CircleImageView;

/**
 * Radar scan: rings with a turning sweep beam, and the people found shown as round portraits
 * placed by their distance from the centre (the farthest on the outer ring) at evenly spread
 * angles. A tap on a portrait reports its position in the data.
 */
public class RadarViewGroup extends ViewGroup {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by the position that a click on the matching portrait reports.
     */
    private SparseArray<Info> datas = new SparseArray<>();
    private IRadarClickListener iRadarClickListener;
    /**
     * Kept across detach, so attaching again resumes the beam only if it was on.
     */
    private boolean scanning = true;
    private float angle;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Starting from 0 in steps of 3, the angle stays between 0 and 357 degrees.
            angle = (angle + 3) % 360;
            invalidate();
            if (scanning) {
                postDelayed(this, 16);
            }
        }
    };

    public RadarViewGroup(Context context) {
        this(context, null);
    }

    public RadarViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x66FFFFFF);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setDatas(SparseArray<Info> datas) {
        this.datas = datas;
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // A click reports this key, not the child's index.
            final int position = datas.keyAt(i);
            CircleImageView portrait = new CircleImageView(getContext());
            portrait.setImageResource(datas.valueAt(i).getPortraitId());
            portrait.setBorderWidth((int) (2 * getResources().getDisplayMetrics().density));
            portrait.setBorderColor(datas.valueAt(i).getSex() ? 0xFF027BFF : 0xFFFF6EA0);
            portrait.setOnClickListener(v -> {
                if (iRadarClickListener != null) {
                    iRadarClickListener.onRadarItemClick(position);
                }
            });
            addView(portrait);
        }
    }

    public void setiRadarClickListener(IRadarClickListener iRadarClickListener) {
        this.iRadarClickListener = iRadarClickListener;
    }

    /**
     * Starts (true) or stops (false) the turning beam.
     */
    public void startScan(boolean start) {
        scanning = start;
        removeCallbacks(turn);
        // Before attach nothing is posted; onAttachedToWindow starts the beam then.
        if (start && isAttachedToWindow()) {
            post(turn);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScan(scanning);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every portrait is forced to 40dp square, and super.onMeasure then sizes the group itself
        // from its own specs.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float max = 0;
        for (int i = 0; i < datas.size(); i++) {
            max = Math.max(max, datas.valueAt(i).getDistance());
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < getChildCount() && i < datas.size(); i++) {
            View child = getChildAt(i);
            float half = child.getMeasuredWidth() / 2f;
            // Subtracting half keeps each portrait inside the outer ring. Example: radius 300 and
            // half 60, with a largest distance of 10, put a 5 km entry 240 * 0.5 = 120 px from the
            // centre, while 1 km is raised to the 0.25 floor, 60 px. When every distance is 0, all
            // entries sit at half reach.
            float reach = (radius() - half) * (max > 0 ? Math.max(0.25f, datas.valueAt(i).getDistance() / max) : 0.5f);
            // The circle is split evenly by count, so 4 entries sit at 0, 90, 180 and 270 degrees,
            // starting right of the centre and going clockwise because y grows downward.
            double a = 2 * Math.PI * i / datas.size();
            int x = (int) (cx + reach * Math.cos(a) - half), y = (int) (cy + reach * Math.sin(a) - half);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = radius();
        // Four rings at a quarter, a half, three quarters and the whole of the radius.
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, radius * i / 4, ringPaint);
        }
        // The gradient runs from transparent to light once round the centre. Rotating the canvas
        // by angle turns the beam, and save and restore keep that rotation from touching anything
        // drawn later.
        sweepPaint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, 0x88FFFFFF));
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }

    public interface IRadarClickListener {
        void onRadarItemClick(int position);
    }
}
