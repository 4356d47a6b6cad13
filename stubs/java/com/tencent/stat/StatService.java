/*
 * Stand-in for Tencent MTA (com.tencent.stat), which no registry serves. MTA counts page views
 * for Tencent's servers; nothing is counted here.
 */
package com.tencent.stat;

import android.app.Application;

public class StatService {

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
