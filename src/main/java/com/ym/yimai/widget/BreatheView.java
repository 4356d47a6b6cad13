/*
 * Draws a pulsing dot over the ImageView content: a core circle plus a ring that grows from the
 * core by up to mMaxWidth while fading out, driven by a 0-to-1 ValueAnimator. onStart posts a
 * runnable that restarts the pulse through connect and re-posts itself every HEART_BEAT_RATE
 * milliseconds. onStop clears the flag and the repeats. onDraw requests another frame at its end,
 * and the overridden invalidate passes this on only while the window has focus.
 */
package com.ym.yimai.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ym.yimai.R;

public class BreatheView extends ImageView implements ValueAnimator.AnimatorUpdateListener {

    private int mDiffusionColor = Color.parseColor("#3DCB96");//扩散颜色

    private int mCoreColor = Color.parseColor("#FF4081");//中心颜色

    private float mCoreRadius = 30.f;//核心区域半径

    private float circleX, circleY;//原点坐标

    private float mMaxWidth = 40;//外圆最大宽度

    private int color = 0xFF;
    private boolean mIsDiffuse = false;

    private Paint mPaint;//画笔

    private ValueAnimator mAnimator;
    private float mFraction;

    private Handler mHandler;
    private long HEART_BEAT_RATE = 2 * 1000;

    private int durrarion = 2000;

    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreatheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);

    }

    private void init(AttributeSet attrs, Context context){
        // The pulse length is read from the first BreatheView attribute, defaulting to 2000ms; the
        // animator is built with it once.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BreatheView);
        if(a != null){
            durrarion = a.getInt(0, 2000);
            a.recycle();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mAnimator = ValueAnimator.ofFloat(0, 1).setDuration(durrarion);
        mAnimator.addUpdateListener(this);

        if(mHandler == null){
            mHandler = new Handler();
        }
    }
    public void connect() {
        mIsDiffuse = true;
        mAnimator.start();
        invalidate();
    }

    @Override
    public void invalidate() {
        if(hasWindowFocus()){
            super.invalidate();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mFraction = (float) animation.getAnimatedValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIsDiffuse) {
            mPaint.setColor(mDiffusionColor);
            // Alpha falls from 255 to 0 as the fraction rises: at 0.5 it is 127, and the default
            // radius is 30 + 40 * 0.5 = 50.
            mPaint.setAlpha((int) (color - color * mFraction));
            canvas.drawCircle(circleX, circleY, mCoreRadius + mMaxWidth * mFraction, mPaint);

            mPaint.setAntiAlias(true);
            mPaint.setAlpha(0xFF);
            mPaint.setColor(mCoreColor);
            canvas.drawCircle(circleX, circleY, mCoreRadius, mPaint);
        }

        // Redrawing from every draw keeps frames coming, because onAnimationUpdate changes
        // mFraction without invalidating.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Centres the dot, replacing any setCoordinate values; on odd sizes the integer division
        // drops half a pixel.
        circleX = w / 2;
        circleY = h / 2;
    }

    public BreatheView onStart(){
        // Removing first keeps a single heartbeat chain even when onStart is called repeatedly.
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.post(heartBeatRunnable);
        return this;
    }

    public void onStop(){
        mIsDiffuse = false;
        mHandler.removeCallbacks(heartBeatRunnable);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            invalidate();
        }
    }



    /**
     * The interval is read at each re-post, so setInterval applies from the next beat.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    public BreatheView setCoordinate(float circleX, float circleY) {
        this.circleX = circleX;
        this.circleY = circleY;
        return this;
    }

    public BreatheView setCoreRadius(float mCoreRadius) {
        this.mCoreRadius = mCoreRadius;
        return this;
    }

    public BreatheView setDiffusMaxWidth(float mMaxWidth) {
        this.mMaxWidth = mMaxWidth;
        return this;
    }

    public BreatheView setDiffusColor(int mDiffusionColor) {
        this.mDiffusionColor = mDiffusionColor;
        return this;
    }

    public BreatheView setCoreColor(int mCoreColor) {
        this.mCoreColor = mCoreColor;
        return this;
    }

    public BreatheView setInterval(long interval){
        this.HEART_BEAT_RATE = interval;
        return this;
    }

}
