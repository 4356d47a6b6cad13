/*
 * Stand-in for the Alipay security module (com.alipay.security.mobile.module), which the served
 * Alipay SDK does not hold: reads a value of a private preferences file.
 */
package com.alipay.security.mobile.module.storage;

import android.content.Context;

public class PreferenceStore {

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
