/*
 * Writes debug, info and error lines to Android's Log, under the fixed tag unless a tag is passed
 * in. Both tag and message go through String.valueOf, so null arrives as the text "null" instead
 * of as a null value.
 */
package com.ym.yimai.base.log;

import android.util.Log;

/**
 * 日志输出，任何对象（包括 null）都按 String.valueOf 打印。
 */
public class Logger {
    private static final String TAG = "yimai";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
