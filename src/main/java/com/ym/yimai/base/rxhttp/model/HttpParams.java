/*
 * Ordered URL parameter map; putting an existing key replaces its value and keeps its original
 * position.
 */
package com.ym.yimai.base.rxhttp.model;

import java.util.LinkedHashMap;

/**
 * URL 参数。
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
