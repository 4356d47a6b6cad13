/*
 * Error-resume step for RxJava streams: any Throwable is mapped through
 * ApiException.handleException and re-emitted as an error, matching the function shape
 * onErrorResumeNext takes.
 */
package com.ym.yimai.base.rxhttp.func;

import com.ym.yimai.base.rxhttp.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 把任何错误换成 ApiException。
 */
public class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(ApiException.handleException(throwable));
    }
}
