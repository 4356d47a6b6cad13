/*
 * Reusable RxJava transformer, applied with compose, that hands any error from an Observable to
 * HttpResponseFunc instead of passing it straight to the subscriber.
 */
package com.ym.yimai.base.rxhttp.transformer;

import com.ym.yimai.base.rxhttp.func.HttpResponseFunc;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

/**
 * 转换器
 */

public class HandleErrTransformer <T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(@NonNull Observable<T> upstream) {


        // onErrorResumeNext gives the error to HttpResponseFunc and switches to the source it
        // returns. Items emitted before the error pass through unchanged.
        return upstream.onErrorResumeNext(new HttpResponseFunc<T>());//拦截错误

    }
}
