/*
 * Turns any failure into one checked exception type whose message is user-facing text, with the
 * original failure kept as the cause.
 */
package com.ym.yimai.base.rxhttp.exception;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 请求失败（网络、HTTP 状态、解析），getMessage() 是给用户看的说明。
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ApiException handleException(Throwable e) {
        // Returned as is, so an ApiException that passes through twice keeps its own message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        String message;
        // Order matters: the timeout, connect and unknown-host types are IOException subclasses,
        // so they must be tested before the plain IOException branch.
        if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof IOException) {
            message = "网络异常，请稍后重试";
        } else if (e instanceof JSONException) {
            message = "数据解析错误";
        } else {
            message = "未知错误";
        }
        return new ApiException(message, e);
    }
}
