/*
 * RxJava observer whose final onError(Throwable) routes every error through handleException, so
 * subclasses implement onError(ApiException); onComplete does nothing unless overridden.
 */
package com.ym.yimai.base.rxhttp.subsciber;

import com.ym.yimai.base.rxhttp.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * 观察者：错误统一换成 ApiException 交给 onError(ApiException)。
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    public abstract void onError(ApiException e);

    @Override
    public void onComplete() {
    }
}
