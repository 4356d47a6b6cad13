/*
 * Opens a work-order screen and, as soon as initData runs, posts the work order's id to the server
 * as a completion request, with no user action needed. The toolbar has a back button that finishes
 * the screen and a second button that starts a WeChat mini-program request. The JSON reply is
 * checked for its code field. Code 1002 means the login has expired, so the app clears its screens
 * and the saved token and sends the user to login. Any other code but 200 is shown to the user as
 * a toast. A 200 reply gives no visible feedback.
 */
package com.ym.yimai.activity;

import android.content.Intent;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.utils.WXLaunchMiniUtil;
import com.ym.yimai.widget.YmToolbar;

import java.util.HashMap;
import java.util.Map;

public class WorkOrderDetailActivity extends BaseActivity {

    @BindView(R.id.toobar_w)
    YmToolbar toobar_w;
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_w.setDoubleImageResAndText(R.drawable.icon_service,getString(R.string.service));
        toobar_w.setBackListener(view -> finish());
        toobar_w.setDoubleClickListener(view -> {
            WXLaunchMiniUtil.getInstance().sendReq(mContext);
        });

        // A missing "id" extra falls back to 0, and 0 is still sent to the server as the id.
        id=getIntent().getIntExtra("id",0);
        jobsCompleteApplication();
    }
    /**
     * 提交完成工单申请
     */
    private void jobsCompleteApplication(){

        // The request body is a JSON object with the single key "id", for example {"id":15}.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        ((PostRequest) RxHttpUtils.post(YmApi.jobsCompleteApplication).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
        ).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // A transport or API failure is only logged, so the user sees nothing.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                String data = stringCacheResult.data;
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getInteger("code");
                // The code is read from the reply body, not from the HTTP status.
                if (1002 == code) {
                    // 未登录或登录token过期
                    showShortToast(getString(R.string.failure_tips));
                    // All open screens are closed and the stored access_token is emptied before
                    // LoginActivity starts, so login begins with no stale session left behind.
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else if (200 != code) {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }
}
