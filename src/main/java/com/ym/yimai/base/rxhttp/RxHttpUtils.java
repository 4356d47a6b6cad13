/*
 * Holds the app-wide HTTP settings in one singleton, whose package-private fields each request
 * reads when it executes. The setters return the instance so calls can be chained; get and post
 * only create request objects. init must run before any request that uses a cache mode, because
 * the cache directory comes from the stored Application.
 */
package com.ym.yimai.base.rxhttp;

import android.app.Application;

import com.ym.yimai.base.rxhttp.cache.RxCache;
import com.ym.yimai.base.rxhttp.cache.converter.IDiskConverter;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;
import com.ym.yimai.base.rxhttp.model.HttpParams;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.base.rxhttp.utils.HttpLog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：init 后用 getInstance() 设置全局配置（超时、重试、域名、缓存、公共请求头和参数），
 * 再用 get/post 发起请求。回调在主线程执行，响应体原样交给调用方。
 */
public final class RxHttpUtils {
    private static final RxHttpUtils INSTANCE = new RxHttpUtils();
    private static Application sContext;

    /**
     * Each client() call derives a new client from this one, so they share its connection pool and
     * dispatcher while using the current timeout values.
     */
    private final OkHttpClient baseClient = new OkHttpClient();
    /**
     * Timeouts are in milliseconds, 10 seconds each by default.
     */
    long readTimeOut = 10 * 1000;
    long writeTimeOut = 10 * 1000;
    long connectTimeout = 10 * 1000;
    /**
     * Defaults to 0, so a failed connection is not retried until setRetryCount is called; the
     * retry delays also start at 0.
     */
    int retryCount;
    int retryDelay;
    int retryIncreaseDelay;
    String baseUrl;
    IDiskConverter cacheDiskConverter;
    /**
     * A 50 MB disk cache limit, passed to every RxCache.Builder.
     */
    long cacheMaxSize = 50 * 1024 * 1024;
    /**
     * Part of the cache directory path, so changing the version points requests at a different
     * directory and leaves the old one where it is.
     */
    int cacheVersion = 1;
    final HttpHeaders commonHeaders = new HttpHeaders();
    final HttpParams commonParams = new HttpParams();

    private RxHttpUtils() {
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static RxHttpUtils getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** 直接读写磁盘缓存（与请求的 cacheMode 共用同一目录）。 */
    public static RxCache.Builder getRxCacheBuilder() {
        // Returns a new builder on each call, using the current directory, size limit and
        // converter at that moment.
        return new RxCache.Builder(INSTANCE.cacheDir(), INSTANCE.cacheMaxSize, INSTANCE.cacheDiskConverter);
    }

    public RxHttpUtils debug(String tag, boolean enable) {
        HttpLog.debug(tag, enable);
        return this;
    }

    public RxHttpUtils setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RxHttpUtils setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RxHttpUtils setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /** 连接失败或超时后的重试次数（HTTP 错误不重试）。 */
    public RxHttpUtils setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public RxHttpUtils setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    /** 每多重试一次，延时增加的毫秒数。 */
    public RxHttpUtils setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    public RxHttpUtils setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RxHttpUtils setCacheDiskConverter(IDiskConverter converter) {
        this.cacheDiskConverter = converter;
        return this;
    }

    public RxHttpUtils setCacheMaxSize(long maxSize) {
        this.cacheMaxSize = maxSize;
        return this;
    }

    public RxHttpUtils setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    /** 合并进全局请求头，之后发起的请求都会带上（同名的覆盖）。 */
    public RxHttpUtils addCommonHeaders(HttpHeaders headers) {
        // Copies the entries in, so later changes to the passed headers object are not seen.
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    /**
     * Merges query parameters the same way; a request's own params replace these at execute.
     */
    public RxHttpUtils addCommonParams(HttpParams params) {
        commonParams.urlParamsMap.putAll(params.urlParamsMap);
        return this;
    }

    /**
     * Built on each call, so a timeout change takes effect for calls made afterwards.
     */
    OkHttpClient client() {
        return baseClient.newBuilder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    File cacheDir() {
        // Example: version 1 gives the app cache directory plus rxhttp-cache/1.
        return new File(sContext.getCacheDir(), "rxhttp-cache/" + cacheVersion);
    }
}
