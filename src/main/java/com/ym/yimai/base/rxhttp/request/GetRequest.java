/*
 * Gives BaseRequest the method name GET and a null body, so the request goes out without a body;
 * the URL passes straight to the superclass.
 */
package com.ym.yimai.base.rxhttp.request;

import com.ym.yimai.base.rxhttp.BaseRequest;

import okhttp3.RequestBody;

/**
 * GET 请求，参数放在 URL 上。
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected RequestBody body() {
        return null;
    }
}
