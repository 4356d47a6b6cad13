/*
 * Process-wide static log switch: debug sets the tag and turns output on or off, and i writes at
 * info level only while enabled, which is off by default.
 */
package com.ym.yimai.base.rxhttp.utils;

import android.util.Log;

/**
 * 网络日志，只在 RxHttpUtils.debug 打开时输出。
 */
public class HttpLog {
    private static String tag = "RxEasyHttp";
    private static boolean enabled;

    public static void debug(String tag, boolean enabled) {
        HttpLog.tag = tag;
        HttpLog.enabled = enabled;
    }

    public static void i(String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
