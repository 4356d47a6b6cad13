/*
 * Stand-in for XPush (com.xuexiang.xpush.*), which no registry serves: the two helpers the app's
 * JPush adapter uses.
 */
package com.xuexiang.xpush.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushUtils {

    /**
     * The items joined with commas.
     */
    public static String collection2String(Collection<String> items) {
        return TextUtils.join(",", items);
    }

    /**
     * The top-level keys of the object with their values.
     */
    public static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.opt(key));
        }
        return map;
    }
}
