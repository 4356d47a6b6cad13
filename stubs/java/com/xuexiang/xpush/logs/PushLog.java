/*
 * Stand-in for XPush (com.xuexiang.xpush.*), which no registry serves: its log, written to
 * logcat when XPush.debug(true) was called.
 */
package com.xuexiang.xpush.logs;

import android.util.Log;

public class PushLog {

    private static boolean debug;

    public static void debug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d("XPush", msg);
        }
    }
}
