/*
 * Stand-in for BoostMultiDex (com.bytedance.boost_multidex), which no registry serves. It speeds
 * up loading secondary dex files on old Android versions; the app's MultiDex.install, called
 * right after, does the loading, so there is nothing to do here.
 */
package com.bytedance.boost_multidex;

import android.content.Context;

public class BoostMultiDex {

    public static void install(Context context) {
    }
}
