/*
 * Ordered header map; putting an existing key replaces its value but keeps its first position.
 */
package com.ym.yimai.base.rxhttp.model;

import java.util.LinkedHashMap;

/**
 * 请求头。
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
