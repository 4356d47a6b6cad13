/*
 * Control contract for a timer: start and stop it, pause and resume counting, and reset it.
 */
package com.ym.yimai.utils.countdown;

public interface ITimerSupport {

    /**
     * 开启定时器
     */
    void start();

    /**
     * 停止定时器
     */
    void stop();

    /**
     * 暂停定时器计时
     */
    void pause();

    /**
     * 重置定时器
     */
    void reset();

    /**
     * 恢复定时器
     */
    void resume();
}
