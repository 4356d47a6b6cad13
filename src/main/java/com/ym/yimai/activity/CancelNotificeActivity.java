/*
 * Shows the terms for cancelling a cooperation identified by the "Appl_id" intent extra, and
 * submits the cancellation when the user confirms. initData stores the id in app_id and
 * immediately posts it to the info endpoint; the data object in the reply fills the work time,
 * address, price, default status and compensation views. Clicks on the rules link, the confirm
 * button and the keep button all arrive at onClick. Confirming posts the same id to the cancel
 * endpoint and, on success, opens CancelNotificeResultActivity and closes this screen. Both
 * requests read the reply the same way: code 200 is success, 1002 sends the user back to login,
 * and any other code shows the server's msg as a toast.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class CancelNotificeActivity extends BaseActivity {

    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.tv_confirm_cancel)
    TextView tv_confirm_cancel;
    @BindView(R.id.tv_i_think)
    TextView tv_i_think;
    @BindView(R.id.tv_compensation_money)
    TextView tv_compensation_money;
    @BindView(R.id.tv_compensation_scope)
    TextView tv_compensation_scope;
    @BindView(R.id.tv_default_states)
    TextView tv_default_states;
    @BindView(R.id.tv_advanced_amount)
    TextView tv_advanced_amount;
    @BindView(R.id.tv_work_space)
    TextView tv_work_space;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.et_cancel_notifice)
    EditText et_cancel_notifice;
    /**
     * Id of the cooperation this screen acts on. initData sets it once from the intent extra, and
     * it is 0 when the extra is absent, in which case both requests send id 0.
     */
    private int app_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_notifice;
    }

    //取消合作申请
    private void jobsCancelCooperation(int app_id) {
        // Builds a one-field JSON body, so an id of 42 is sent as {"id":42}. The parameter shadows
        // the field, but the only caller passes the field's value.
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("id", app_id);
        ((PostRequest) RxHttpUtils.post(YmApi.jobsCancelCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(stringMap)))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    // Transport or framework failures land here. The message is logged and
                    // toasted, and the screen stays open so the user can confirm again.
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> call) {
                        Logger.d(call);
                        // The body arrives as a raw string and is parsed here; the numeric code
                        // field picks one of three branches.
                        final JSONObject jsonObject = JSON.parseObject(call.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == (code)) {
                            // On success the result screen opens and this one finishes, so it is
                            // removed from the back stack.
                            launchActivity(new Intent(mContext, CancelNotificeResultActivity.class));
                            finish();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code is a business error whose readable text is in msg.
                            final String string = jsonObject.getString("msg");
                            showShortToast(string);
                        }
                    }
                });
    }

    //取消合作提示
    private void jobsCancelCooperationInfo() {
        // Reads the field app_id, which initData sets just before calling this method, so those
        // two steps must stay in that order.
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("id", app_id);
        ((PostRequest) RxHttpUtils.post(YmApi.jobsCancelCooperationInfo)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(stringMap)))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> call) {
                        Logger.d(call);
                        final JSONObject jsonObject = JSON.parseObject(call.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == (code)) {
                            // On success the six display values are read as strings from the
                            // nested data object and copied straight into their views.
                            final JSONObject data = jsonObject.getJSONObject("data");
                            final String work_time = data.getString("work_time");
                            final String address = data.getString("address");
                            final String price = data.getString("price");
                            final String broke_status = data.getString("broke_status");
                            final String compensation_scope = data.getString("compensation_scope");
                            // The key is spelled compenstaion_money, and the lookup must use
                            // exactly that spelling to find the value.
                            final String compenstaion_money = data.getString("compenstaion_money");

                            tv_work_time.setText(work_time);
                            tv_work_space.setText(address);
                            tv_advanced_amount.setText(price);
                            tv_default_states.setText(broke_status);
                            tv_compensation_scope.setText(compensation_scope);
                            // The amount has the R.string.element text appended, so a value of 200
                            // shows as 200 followed by that string.
                            tv_compensation_money.setText(compenstaion_money+mContext.getString(R.string.element));

                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            final String string = jsonObject.getString("msg");
                            showShortToast(string);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.cancel_notifice));
        ymToolbar.setDoubleImageResAndText(R.drawable.icon_service, getString(R.string.service));
        // Html.fromHtml renders the rule label with a gray, underlined span so it reads as a link;
        // taps on it are handled in onClick.
        tv_explain.setText(Html.fromHtml("平台 <font color='#666666'><u>通告取消赔付规则</u></font>"));
        ymToolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar's second action button opens the customer-service mini program through
        // WXLaunchMiniUtil.
        ymToolbar.setDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信配置小程序
                WXLaunchMiniUtil.getInstance().sendReq(mContext);
            }
        });

        // This must run before jobsCancelCooperationInfo, which reads app_id from the field rather
        // than taking it as a parameter.
        app_id = getIntent().getIntExtra("Appl_id",0);
        jobsCancelCooperationInfo();

    }


    @OnClick
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_explain:
                // Opens the compensation rules page in WebviewActivity, passing the title and
                // address in the commonTitle and commonUrl extras.
                intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("commonTitle","通告取消赔付规则");
                intent.putExtra("commonUrl","https://dist.company.example/cancelCooperation/#/");
                startActivity(intent);
                break;

            case R.id.tv_confirm_cancel:
                // Sends the cancellation; the screen changes only after the server answers with
                // code 200.
                jobsCancelCooperation(app_id);
                break;

            case R.id.tv_i_think:
                // Leaves without cancelling, and no request is sent.
                finish();
                break;
        }
    }
}
