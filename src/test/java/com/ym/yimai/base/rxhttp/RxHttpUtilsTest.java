/*
 * Exercises RxHttpUtils against a backend restarted before each test. It covers a common
 * Authorization header carried on requests, HTTP and connection failures turned into ApiException
 * messages, and FIRSTREMOTE falling back to the cached answer when the server cannot be reached.
 * await runs a GetRequest with a SimpleCallBack and idles the main looper until a callback fires.
 * When a callback runs off the main thread, await returns a marker string instead, so every
 * assertion also checks that callbacks arrive on the main thread.
 */
package com.ym.yimai.base.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.base.rxhttp.cache.model.CacheMode;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;
import com.ym.yimai.base.rxhttp.request.GetRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxHttpUtilsTest {
    /**
     * Port 1 on the local host, where nothing listens, so connections are refused.
     */
    private static final String REFUSED = "http://127.0.0.1:1/";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        RxHttpUtils.init(ApplicationProvider.getApplicationContext());
        // Retries are switched off so a failing request reaches onError once and without delay.
        RxHttpUtils.getInstance().setBaseUrl(backend.baseUrl()).setRetryCount(0);
    }

    @Test
    public void theCommonAuthorizationGoesWithEveryRequestAndTheBodyReachesOnSuccess() {
        HttpHeaders headers = new HttpHeaders();
        // A token issued for user 10001 is registered as a common header, so every later request
        // sends it.
        headers.put("Authorization", backend.issueToken(backend.find("users", "user_id", "10001")));
        RxHttpUtils.getInstance().addCommonHeaders(headers);

        CacheResult<?> result = (CacheResult<?>) await(RxHttpUtils.get("user/me"));

        // The result's data is the raw response body as a string, parsed here to reach code and
        // data.
        JSONObject body = JSON.parseObject((String) result.data);
        assertEquals(200, (int) body.getInteger("code"));
        assertEquals("10001", body.getJSONObject("data").getString("user_id"));
    }

    @Test
    public void httpAndConnectionFailuresReachOnErrorWithAMessage() {
        // A 404 answer and a refused connection each map to their own user-facing message.
        assertEquals("服务器错误（HTTP 404）", ((ApiException) await(RxHttpUtils.get("no/such/path"))).getMessage());
        assertEquals("网络连接失败，请检查网络", ((ApiException) await(RxHttpUtils.get("ads/2").baseUrl(REFUSED))).getMessage());
    }

    @Test
    public void firstRemoteFallsBackToTheCachedAnswer() {
        // The first call fetches ads/2 and stores it under the key ads; the second goes to the
        // refused address with the same key, so its data can only come from that cache.
        CacheResult<?> fresh = (CacheResult<?>) await(RxHttpUtils.get("ads/2").cacheMode(CacheMode.FIRSTREMOTE).cacheKey("ads"));
        CacheResult<?> cached = (CacheResult<?>) await(RxHttpUtils.get("ads/2").baseUrl(REFUSED).cacheMode(CacheMode.FIRSTREMOTE).cacheKey("ads"));

        assertTrue(cached.isFromCache);
        assertEquals(fresh.data, cached.data);
    }

    /** Executes request and idles the main looper until a callback ran there; returns what it got. */
    private static Object await(GetRequest request) {
        // A one-element array lets the anonymous callback hand its result back to this method.
        Object[] got = new Object[1];
        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                got[0] = Looper.myLooper() == Looper.getMainLooper() ? e : "off the main thread";
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                got[0] = Looper.myLooper() == Looper.getMainLooper() ? result : "off the main thread";
            }
        });
        // Gives up after 10 seconds and then returns null.
        long deadline = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < deadline) {
            // idle() runs callbacks posted to the main thread, and yield gives the network thread
            // a chance to progress between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return got[0];
    }
}
