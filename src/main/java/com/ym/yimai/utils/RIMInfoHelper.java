/*
 * Fetches the user's instant-messaging token from the backend and saves it under "RIM_Token" in
 * SpCache, then connects RongIM with it. A response code of 200 with a non-empty token leads to
 * connect. A code of 1002 clears "access_token", closes every activity and opens LoginActivity.
 * Any other code only logs the message. The connection callbacks only log, so callers learn
 * nothing of the outcome.
 */
package com.ym.yimai.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.ToastUtils;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RIMInfoHelper {

    private final String TAG = "UserInfoHelper";
    private static RIMInfoHelper single;

    /**
     * Creates the instance on first use without locking, unlike PayMethodUtils.
     */
    public static RIMInfoHelper getInstance() {
        if (single == null) {
            single = new RIMInfoHelper();
        }
        return single;
    }

    private RIMInfoHelper() {

    }

    /**
     * The request is asynchronous, and mContext is used later inside the response handler, so it
     * must still be usable when the response arrives.
     */
    public void getUserInfo(Context mContext) {
        RxHttpUtils.get(YmApi.imToken)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> tCacheResult) {
                        Logger.d(tCacheResult);
                        // The body is read as JSON with an integer "code" field, and its "data"
                        // object holds the token.
                        JSONObject jsonObject = JSON.parseObject(tCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String token = dataObject.getString("token");
                            // An empty token clears the stored value and skips connect, so no IM
                            // connection is tried.
                            if (TextUtils.isEmpty(token)) {
                                SpCache.getInstance(mContext).put("RIM_Token", "");
                            } else {
                                SpCache.getInstance(mContext).put("RIM_Token", token);
                                connect(token);
                            }
                        } else if (1002 == code) {
                            ToastUtils.showShortToast(mContext, mContext.getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // Any other code only logs "msg", which leaves the stored token and
                            // the session unchanged.
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 链接融云服务器
     *
     * @param token 服务器生成的用户验证令牌
     */
    private void connect(final String token) {
        // Each outcome is only logged: there is no retry, and the token saved in SpCache is kept
        // even when onTokenIncorrect or onError fires.
        RongIM.connect(token, new RongIMClient.ConnectCallbackEx() {
            @Override
            public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                Logger.d("错误码++++++" + code);
            }

            @Override
            public void onTokenIncorrect() {
                Logger.d("错误码++++++");
            }

            @Override
            public void onSuccess(String userId) {
                Logger.d("当前 token 对应的用户 id++++++" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("错误码++++++" + errorCode);
            }
        });
    }
}
