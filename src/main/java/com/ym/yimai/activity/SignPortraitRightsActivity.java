/*
 * Shows the portrait-rights agreement for the role id passed in the intent. The decline button
 * just closes the page. The sign button posts the role id to the sign endpoint and branches on the
 * response code: 200 posts an EventBus message and closes, 1002 returns the user to login, and any
 * other code toasts the server's msg.
 */
package com.ym.yimai.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.YmToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 签署肖像权协议：报名角色（extra "rolesId"）前同意通告方使用肖像；签署成功发出事件 9012 后关闭。
 */
public class SignPortraitRightsActivity extends BaseActivity {

    /**
     * Read from the "rolesId" extra, defaulting to 0 when it is absent. A 0 is still sent as
     * role_id, unchanged.
     */
    private int rolesId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portrait_rights;
    }

    @Override
    protected void initData() {
        super.initData();
        YmToolbar toolbar = findViewById(R.id.toolbar_web);
        toolbar.setCenterText(getString(R.string.portrait_contract));
        toolbar.setBackListener(v -> finish());
        rolesId = getIntent().getIntExtra("rolesId", 0);
        // Declining sends no request and posts no event; it only closes this page.
        findViewById(R.id.tv_i_think).setOnClickListener(v -> finish());
        findViewById(R.id.tv_sign).setOnClickListener(v -> policySignPortrait());
    }

    private void policySignPortrait() {
        Map<String, Object> params = new HashMap<>();
        // fastjson serialises this as {"role_id":12} for role 12.
        params.put("role_id", rolesId);
        RxHttpUtils.post(YmApi.policySignPortrait).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // On a network or parse error, the exception message is toasted and the
                        // page stays open, so the user can tap sign again.
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> resultData) {
                        JSONObject object = JSON.parseObject(resultData.data);
                        int code = object.getInteger("code");
                        if (200 == code) {
                            // ApplyNoticeActivity 收到 9012 后显示已签署
                            EventBusUtils.post(new EventMessage.Builder<Void>()
                                    .setCode(9012)
                                    .setFlag("")
                                    .setEvent(null)
                                    .create());
                            finish();
                        } else if (1002 == code) {
                            // Code 1002: blanks the stored token and finishes all tracked
                            // activities before LoginActivity starts, so the login page itself is
                            // not finished.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg and leaves the page open.
                            showShortToast(object.getString("msg"));
                        }
                    }
                });
    }
}
