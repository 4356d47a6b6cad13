package com.ym.yimai.base.rxhttp.cache.model;

/**
 * 请求的缓存方式；不设置时不用缓存。
 */
public enum CacheMode {
    /** 先请求网络，失败时用缓存。 */
    FIRSTREMOTE,
    /** 先给缓存（有的话），再给网络结果。 */
    CACHEANDREMOTE
}
