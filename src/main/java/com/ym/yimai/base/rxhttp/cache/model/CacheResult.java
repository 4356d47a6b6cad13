/*
 * Wraps one result value with a flag telling its source; both fields are public and mutable, and
 * toString prints them.
 */
package com.ym.yimai.base.rxhttp.cache.model;

/**
 * 请求结果：data 为响应内容，isFromCache 表示它来自缓存。
 */
public class CacheResult<T> {
    public boolean isFromCache;
    public T data;

    public CacheResult(boolean isFromCache, T data) {
        this.isFromCache = isFromCache;
        this.data = data;
    }

    @Override
    public String toString() {
        return "CacheResult{isFromCache=" + isFromCache + ", data=" + data + "}";
    }
}
