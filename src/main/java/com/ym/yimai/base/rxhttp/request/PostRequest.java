/*
 * Gives BaseRequest the method POST and a body built from the stored JSON string, typed
 * application/json in UTF-8; upJson returns this for chaining.
 */
package com.ym.yimai.base.rxhttp.request;

import com.ym.yimai.base.rxhttp.BaseRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST 请求，请求体为 upJson 给出的 JSON（没有时为空）。
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Starts empty, so a POST without upJson sends a zero-length JSON body, not a missing one.
     */
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(JSON, json);
    }
}
