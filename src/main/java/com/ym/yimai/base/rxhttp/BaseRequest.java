/*
 * Builds and sends one HTTP call for each execute, combining the request's own settings with the
 * global RxHttpUtils configuration as it is at that moment. execute assembles headers and query
 * parameters, then wraps the blocking OkHttp call in an Observable on the io thread that retries
 * IOExceptions after a delay. cacheMode then chooses the result path: no cache, network first with
 * the cache as fallback, or cache first and then network. Each body is converted to the type
 * argument of the callback's subclass, errors pass through HandleErrTransformer, and results reach
 * the callback on the main thread.
 */
package com.ym.yimai.base.rxhttp;

import com.alibaba.fastjson.JSON;
import com.ym.yimai.base.rxhttp.cache.RxCache;
import com.ym.yimai.base.rxhttp.cache.converter.IDiskConverter;
import com.ym.yimai.base.rxhttp.cache.model.CacheMode;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.model.HttpParams;
import com.ym.yimai.base.rxhttp.transformer.HandleErrTransformer;
import com.ym.yimai.base.rxhttp.utils.HttpLog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * GET/POST 请求的公共部分：链式设置（每个方法返回请求本身），execute 异步发出请求。
 * 成功（HTTP 2xx）时把响应体按回调的泛型交给 onSuccess：String 为原始响应体，
 * CacheResult&lt;String&gt; 的 data 为原始响应体，其他类型由 fastjson 解析；不解读其中的 code。
 * 网络或 HTTP 错误在重试之后以 ApiException 交给 onError。回调都在主线程。
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private final String url;
    private String baseUrl;
    private final HttpParams params = new HttpParams();
    /**
     * -1 means unset, and execute then uses the global retry count. A value of 0 or more overrides
     * it, and 0 turns retries off.
     */
    private int retryCount = -1;
    private boolean timeStamp;
    private boolean accessToken;
    private CacheMode cacheMode;
    private String cacheKey;
    private IDiskConverter diskConverter;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** 请求方法名。 */
    protected abstract String method();

    /** 请求体，GET 为 null。 */
    protected abstract RequestBody body();

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    /** 加一个 URL 参数。 */
    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    /** 只对本次请求生效的重试次数。 */
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    /** 为 true 时带上 timeStamp 参数（当前毫秒数），避免拿到旧响应。 */
    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return self();
    }

    /** 为 true 时把公共请求头里的 Authorization 作为 access_token 参数带上（已给出时不覆盖）。 */
    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheDiskConverter(IDiskConverter converter) {
        this.diskConverter = converter;
        return self();
    }

    @SuppressWarnings("unchecked")
    public <T> Disposable execute(final SimpleCallBack<T> callBack) {
        final RxHttpUtils config = RxHttpUtils.getInstance();
        // The common headers and params are read now, so a later addCommonHeaders does not change
        // a request already made.
        final Map<String, String> headers = new LinkedHashMap<>(config.commonHeaders.headersMap);
        final Map<String, String> query = new LinkedHashMap<>(config.commonParams.urlParamsMap);
        // Request parameters go in after the common ones, so a request key replaces a common key
        // with the same name.
        query.putAll(params.urlParamsMap);
        // Copies the Authorization header value as it is, and only when no access_token parameter
        // is already present.
        if (accessToken && !query.containsKey("access_token") && headers.containsKey("Authorization")) {
            query.put("access_token", headers.get("Authorization"));
        }
        if (timeStamp) {
            query.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        final String base = baseUrl != null ? baseUrl : config.baseUrl;
        final int retries = retryCount >= 0 ? retryCount : config.retryCount;
        // fromCallable waits until subscription to make the call, so each retry subscribes again
        // and sends a new request.
        Observable<String> remote = Observable.fromCallable(() -> call(config, base, headers, query))
                .subscribeOn(Schedulers.io())
                .retryWhen(errors -> {
                    AtomicInteger attempt = new AtomicInteger();
                    return errors.flatMap(e -> {
                        // Only IOExceptions are retried, up to retries times; any other error ends
                        // the stream at once. Retry n waits retryDelay + retryIncreaseDelay × (n -
                        // 1), so with 500 and 1000 the waits are 500, 1500 and 2500 ms. The
                        // counter is created for each retryWhen subscription, so every execute
                        // starts counting from zero.
                        int n = attempt.incrementAndGet();
                        return e instanceof IOException && n <= retries
                                ? Observable.timer(config.retryDelay + (long) config.retryIncreaseDelay * (n - 1), TimeUnit.MILLISECONDS)
                                : Observable.<Long>error(e);
                    });
                });
        // Read from the callback's generic superclass, so the callback must be a subclass with a
        // concrete type argument, such as new SimpleCallBack<User>(){}. Otherwise String is
        // assumed.
        Type type = resultType(callBack);
        Observable<Object> result;
        if (cacheMode == null) {
            result = remote.map(body -> convert(type, body, false));
        } else {
            // A new cache is built for each request, so a per-request disk converter applies only
            // to this request's builder.
            RxCache.Builder builder = RxHttpUtils.getRxCacheBuilder();
            if (diskConverter != null) {
                builder.diskConverter(diskConverter);
            }
            RxCache cache = builder.build();
            // Without an explicit key the constructor URL is the key, and query parameters are not
            // part of it. Requests that differ only in their parameters therefore share one cache
            // entry.
            String key = cacheKey != null ? cacheKey : url;
            // The raw body is stored before conversion, so the cache keeps text that can later be
            // converted to any type.
            Observable<Object> fresh = remote.doOnNext(body -> cache.put(key, body)).map(body -> convert(type, body, false));
            // Cached bodies are converted with fromCache set to true, which is what a CacheResult
            // reports.
            Observable<Object> cached = ((Observable<String>) cache.load(String.class, key)).map(body -> convert(type, body, true));
            if (cacheMode == CacheMode.FIRSTREMOTE) {
                // After a network error the cache is tried. If the cache also fails, the original
                // network error is passed on instead of the cache's error.
                Function<Throwable, Observable<Object>> orCache = e -> cached.onErrorResumeNext(Observable.error(e));
                result = fresh.onErrorResumeNext(orCache);
            } else {
                // Every mode other than FIRSTREMOTE emits the cached value first, if one loads,
                // and then the network value, so onSuccess can run twice. A cache miss or read
                // error is silently skipped.
                result = Observable.concat(cached.onErrorResumeNext(Observable.empty()), fresh);
            }
        }
        return result.compose(new HandleErrTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> callBack.onSuccess((T) t), e -> {
                    // Anything but an ApiException was thrown by the callback itself: let it crash.
                    if (e instanceof ApiException) {
                        callBack.onError((ApiException) e);
                    } else {
                        throw Exceptions.propagate(e);
                    }
                });
    }

    private String call(RxHttpUtils config, String base, Map<String, String> headers, Map<String, String> query) throws Exception {
        // A url that starts with http is used as it is. Otherwise it is joined to the base URL
        // with no separator added, so one of the two must supply the slash. An invalid result
        // throws IllegalArgumentException, which is not retried.
        HttpUrl.Builder httpUrl = HttpUrl.get(url.startsWith("http") ? url : base + url).newBuilder();
        for (Map.Entry<String, String> param : query.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build()).method(method(), body());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        HttpLog.i("--> " + method() + " " + httpUrl.build());
        // try-with-resources closes the response and its body on success and on error alike.
        try (Response response = config.client().newCall(request.build()).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            HttpLog.i("<-- " + response.code() + " " + body);
            // The body is read before the status check so it can be logged even for error
            // responses.
            if (!response.isSuccessful()) {
                throw new ApiException("服务器错误（HTTP " + response.code() + "）", null);
            }
            return body;
        }
    }

    private static Type resultType(SimpleCallBack<?> callBack) {
        // Example: new SimpleCallBack<CacheResult<User>>(){} gives the parameterized type
        // CacheResult<User>, which convert then unwraps.
        Type type = callBack.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
    }

    private static Object convert(Type type, String body, boolean fromCache) {
        // For CacheResult<X>, X is converted first, then wrapped together with the fromCache flag.
        // When X is String, the data stays the raw body.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CacheResult.class) {
            return new CacheResult<>(fromCache, convert(((ParameterizedType) type).getActualTypeArguments()[0], body, fromCache));
        }
        return type == String.class ? body : JSON.parseObject(body, type);
    }
}
