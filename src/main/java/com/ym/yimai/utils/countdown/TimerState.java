package com.ym.yimai.utils.countdown;

/**
 * The state of a countdown timer: running, paused or finished.
 */
public enum TimerState {
    START,  // 开启状态
    PAUSE,  // 暂停状态
    FINISH; // 结束状态
}
