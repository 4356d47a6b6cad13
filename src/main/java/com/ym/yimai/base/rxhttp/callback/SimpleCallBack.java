package com.ym.yimai.base.rxhttp.callback;

import com.ym.yimai.base.rxhttp.exception.ApiException;

/**
 * 请求回调，在主线程执行。泛型决定 onSuccess 拿到什么：String 为原始响应体，
 * CacheResult&lt;String&gt; 的 data 为原始响应体，其他类型由 fastjson 解析。
 */
public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
