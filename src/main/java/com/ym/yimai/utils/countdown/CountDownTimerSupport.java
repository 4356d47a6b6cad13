/*
 * Wraps android.os.CountDownTimer, which cannot pause, by cancelling it on pause and building a
 * new one for the time left. State moves from FINISH to START via start, from START to PAUSE via
 * pause, from PAUSE to START via resume or start, and back to FINISH via stop, reset or the timer
 * ending.
 */
package com.ym.yimai.utils.countdown;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * 可暂停、恢复的倒计时，回调在主线程。
 */
public class CountDownTimerSupport implements ITimerSupport {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private long mMillisUntilFinished;
    /**
     * Deadline on the elapsedRealtime clock, set by run, so pause can work out the time left
     * without counting ticks.
     */
    private long mStopTimeInFuture;
    private CountDownTimer mTimer;
    private OnCountDownTimerListener mListener;
    private TimerState mTimerState = TimerState.FINISH;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    /**
     * 开始；暂停中则从暂停处继续，已结束则重新计时
     */
    @Override
    public void start() {
        if (mTimerState == TimerState.START) {
            return;
        }
        if (mTimerState == TimerState.FINISH) {
            mMillisUntilFinished = mMillisInFuture;
        }
        run();
    }

    /**
     * 结束计时，不回调 onFinish
     */
    @Override
    public void stop() {
        cancel();
        mTimerState = TimerState.FINISH;
    }

    @Override
    public void pause() {
        if (mTimerState == TimerState.START) {
            cancel();
            // Example: a timer started with 10000 ms and paused 3000 ms later has 7000 left, and
            // resume then runs a new 7000 ms timer. The clamp keeps a late pause from going
            // negative.
            mMillisUntilFinished = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
            mTimerState = TimerState.PAUSE;
        }
    }

    @Override
    public void reset() {
        // stop alone leaves the remaining time as it was; reset also restores the full duration,
        // though a start from FINISH would reset it anyway.
        stop();
        mMillisUntilFinished = mMillisInFuture;
    }

    @Override
    public void resume() {
        if (mTimerState == TimerState.PAUSE) {
            run();
        }
    }

    private void run() {
        mTimerState = TimerState.START;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisUntilFinished;
        mTimer = new CountDownTimer(mMillisUntilFinished, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                mTimerState = TimerState.FINISH;
                mTimer = null;
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        }.start();
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
