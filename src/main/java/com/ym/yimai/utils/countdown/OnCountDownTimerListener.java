/*
 * Countdown callbacks: onTick receives the milliseconds remaining, and onFinish marks the end.
 */
package com.ym.yimai.utils.countdown;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
