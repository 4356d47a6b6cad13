/*
 * Posts a phone login as a JSON body built from the parameter map, with caching enabled, and
 * handles the reply in an asynchronous callback. The view is set in the constructor and cleared by
 * destroy.
 */
package com.ym.yimai.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheMode;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.ResultBean;
import com.ym.yimai.view.LoginView;

import java.util.Map;

public class LoginPresenterImp implements LoginPresenter {
    private Context context;
    private LoginView loginView;

    public LoginPresenterImp(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    @Override
    public void destroy() {
        // Dropping the view reference keeps this presenter from holding the view after teardown.
        loginView = null;
    }

    @Override
    public void loginByPhone(Map<String, String> params) {
        String url = "api/";
        // The cache key is only the class's simple name, so every phone login shares one cache
        // entry whatever the parameters are.
        RxHttpUtils.post(url)
                .baseUrl("http://xxx.xx.xx/dlydbg/")
                .upJson(JSON.toJSONString(params))//等价于 .upString(Json)
                .cacheMode(CacheMode.CACHEANDREMOTE)//自动开启缓存模式
                .cacheKey(LoginPresenterImp.class.getSimpleName())
                .execute(new SimpleCallBack<CacheResult<ResultBean>>() {
                    @Override
                    public void onSuccess(CacheResult<ResultBean> cacheResult) {
                        // The cache wrapper reports whether this result came from the cache rather
                        // than the network.
                        boolean isFromCache = cacheResult.isFromCache;
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void loginByWeChat(Map<String, String> params) {

    }
}
