/*
 * Handles sign-in by phone number and SMS code, or through the social helper's WX login, and then
 * sends the user to the next screen. Text watchers on the two inputs enable the send-code and
 * login buttons. sendSms posts the phone number and starts a 60-second countdown once the server
 * accepts it. login posts the phone and code, and on success stores the user id and phone,
 * installs the returned token as a common Authorization header and calls getUserMe. The WX path
 * runs loginWX, then loginSuccess, then loginWx, which either calls getUserMe or opens
 * BindMobileActivity; getUserMe picks MainActivity or tag selection based on the returned profile.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ym.yimai.base.rxhttp.model.HttpHeaders;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.share.SocialHelper;
import com.ym.yimai.share.SocialUtilHelper;
import com.ym.yimai.share.callback.SocialLoginCallback;
import com.ym.yimai.share.entities.ThirdInfoEntity;
import com.ym.yimai.share.entities.WXLoginResultEntity;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.DrawableEditText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the SocialLoginCallback given to socialHelper.loginWX, so loginSuccess and
 * socialError receive the outcome of the WX flow.
 */
public class LoginActivity extends BaseActivity implements SocialLoginCallback {

    @BindView(R.id.tv_explain)
    CssTextView tv_explain;
    @BindView(R.id.et_phone)
    DrawableEditText et_phone;
    @BindView(R.id.et_code)
    DrawableEditText et_code;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_last_use)
    TextView tv_last_use;

    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_quick)
    RelativeLayout rl_quick;

    /**
     * Latest phone text, written by the phone watcher and read by the code watcher when it decides
     * whether login can be enabled.
     */
    private String phoneNumber;
    /**
     * Latest code text, written by the code watcher.
     */
    private String verCode;

    /**
     * Subscription of the running SMS countdown, kept so onDestroy can dispose it; each successful
     * send replaces it.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();

        // Must be set before the WX click or onActivityResult can use it; the instance comes from
        // the SocialUtilHelper singleton.
        socialHelper = SocialUtilHelper.INSTANCE.socialHelper;

        // Both buttons start disabled with the pale background, and the watchers below turn them
        // on once the input qualifies.
        tv_countdown.setEnabled(false);
        tv_login.setEnabled(false);
        tv_countdown.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
        tv_login.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than the Editable argument; both hold the same
                // text after the change.
                phoneNumber = et_phone.getText().toString();
                // Only a length of exactly 11 enables sending, so 11 characters enable the button
                // and 10 or 12 disable it again.
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                    tv_countdown.setEnabled(true);
                    tv_countdown.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
                } else {
                    tv_countdown.setEnabled(false);
                    tv_countdown.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verCode = et_code.getText().toString();
                // Needs both values non-empty, with no length check. Because this runs only on
                // code edits, it relies on the phoneNumber value last recorded by the phone
                // watcher.
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verCode)) {
                    tv_login.setEnabled(true);
                    tv_login.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
                } else {
                    tv_login.setEnabled(false);
                    tv_login.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                }
            }
        });

        // Runs after the watchers are attached, so setText fires the phone watcher, and an
        // 11-character saved number enables the send-code button at once.
        String last_phone = SpCache.getInstance(mContext).get("user_phone", "");
        if (!TextUtils.isEmpty(last_phone)) {
            et_phone.setText(last_phone);
        }

        // login() writes "mobile" here. The "last used" label is hidden for an empty value or
        // "mobile" and shown only for "wechat"; any other value leaves the layout default.
        String last_login_by = SpCache.getInstance(mContext).get("last_login_by", "");
        if (TextUtils.isEmpty(last_login_by) || "mobile".equals(last_login_by)) {
            tv_last_use.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(last_login_by) && "wechat".equals(last_login_by)) {
            tv_last_use.setVisibility(View.VISIBLE);
        }

        // Each setTextClick makes the given phrase inside the explanation text open
        // WebviewActivity, passing the title and page address as extras.
        tv_explain.setTextClick("全网艺拍用户使用协议", v -> {
            Intent intent2 = new Intent(mContext, WebviewActivity.class);
            intent2.putExtra("commonTitle", "全网艺拍用户使用协议");
            intent2.putExtra("commonUrl", "https://docs.provider.example/registerProtocol/#/");
            startActivity(intent2);
        }, true);
        tv_explain.setTextClick("隐私政策", v -> {
            Intent intent2 = new Intent(mContext, WebviewActivity.class);
            intent2.putExtra("commonTitle", "隐私政策");
            intent2.putExtra("commonUrl", "https://docs.provider.example/privacyPolicy/#/");
            startActivity(intent2);
        }, true);
    }

    /**
     * intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, one per second and starting at once;
     * completion follows immediately after the 60th value.
     */
    private void countDown() {
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((aLong) -> {
                    // Maps each tick to remaining seconds: tick 0 shows "59 s" and tick 59 shows
                    // "0 s".
                    long time = 59 - aLong;
                    tv_countdown.setText(time + " s");
                    tv_countdown.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                    // Disabling on every tick keeps the button locked even if editing the phone
                    // re-enabled it during the countdown.
                    tv_countdown.setEnabled(false);
                }).doOnComplete(() -> {
                    // After completion the button is usable again and shows the fetch-again text.
                    tv_countdown.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
                    tv_countdown.setEnabled(true);
                    tv_countdown.setText(getString(R.string.again_fetch));
                }).subscribe();
    }

    /**
     * Posts phone and SMS code as a JSON body, with retryCount(1) set on the request.
     */
    private void login() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        map.put("sms_code", et_code.getText().toString());
        String json = JSON.toJSONString(map);
        RxHttpUtils.post(YmApi.userLogin)
                .baseUrl(YmApi.BaseCommand)
                .retryCount(1)
                .upJson(json)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> userBeanCacheResult) {
                        // Success is signalled by code 200 inside the body, not by the HTTP
                        // result; any other code shows the body's msg.
                        JSONObject jsonObject = JSON.parseObject(userBeanCacheResult.data);
                        Integer code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // Saves the login method and phone that initData reads back to prefill
                            // the form and set the "last used" label.
                            SpCache.getInstance(mContext).put("last_login_by", "mobile");
                            SpCache.getInstance(mContext).put("user_phone", et_phone.getText().toString());
                            JSONObject data = jsonObject.getJSONObject("data");
                            String user_id = data.getString("user_id");
                            String access_token = data.getString("access_token");
                            int user_type = data.getInteger("user_type");
                            SpCache.getInstance(mContext).put("user_id", user_id);
                            boolean wx_bound = data.getBoolean("wx_bound");
                            boolean phone_bound = data.getBoolean("phone_bound");
                            boolean prof_tag_set = data.getBoolean("prof_tag_set");

                            // The token becomes a common Authorization header before getUserMe
                            // runs, because getUserMe sends no token of its own.
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", access_token);
                            RxHttpUtils.getInstance().addCommonHeaders(headers);

                            // Hides the keyboard for both inputs before the next screen opens.
                            setKeyboardStatus(false, et_code);
                            setKeyboardStatus(false, et_phone);

                            // The token is passed on rather than stored here; getUserMe saves it
                            // only on the route to MainActivity.
                            getUserMe(access_token);
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    @OnClick({R.id.tv_countdown, R.id.tv_login, R.id.iv_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_countdown:
                // Only emptiness is checked here, while the button itself is enabled only for 11
                // characters.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    showShortToast("请输入手机号");
                } else {
                    sendSms();
                }
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.iv_wechat:
                // The loading dialog stays open until loginWx finishes or socialError reports a
                // failure; both paths close it.
                showLoadDialog("", "", "");
                socialHelper.loginWX(this, this);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the phone number and starts the countdown only when the reply carries code 200, so a
     * rejected send leaves the button usable.
     */
    private void sendSms() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        String json = JSON.toJSONString(map);
        RxHttpUtils.post(YmApi.smsSend)
                .baseUrl(YmApi.BaseCommand)
                .upJson(json)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        // A null parse result skips both branches, and the response is only
                        // logged.
                        if (jsonObject != null) {
                            Integer code = jsonObject.getInteger("code");
                            if (200 == code) {
                                countDown();
                            } else {
                                String msg = jsonObject.getString("msg");
                                showShortToast(msg);
                            }
                        }
                        Logger.d(stringCacheResult);
                    }
                });
    }

    /**
     * Fetches the current user's profile using the Authorization header the caller has already
     * installed; access_token is only forwarded or persisted here.
     */
    public void getUserMe(String access_token) {
        RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> userBeanCacheResult) {
                        JSONObject jsonObject = JSON.parseObject(userBeanCacheResult.data);
                        // The body's code chooses among three routes: 200 for a profile, 1002 for
                        // a full restart of login, and anything else, which is only logged.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            UserBean userBean = JSON.toJavaObject(data, UserBean.class);
                            if (userBean == null) return;
                            // A non-empty main profession tag list sends the user to MainActivity,
                            // saving the token and finishing this screen. Otherwise
                            // SelectPersonTagActivity receives the token and this screen stays in
                            // the back stack.
                            if (userBean.getMainProfTags() != null && userBean.getMainProfTags().size() != 0) {
                                SpCache.getInstance(mContext).put("access_token", access_token);
                                Intent intent = new Intent(mContext, MainActivity.class);
                                launchActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, SelectPersonTagActivity.class);
                                intent.putExtra("access_token", access_token);
                                startActivity(intent);
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            launchActivity(intent);
                        } else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Posts user_type 1 with timeStamp(true), then opens ProfessionTagsActivity with the token
     * whatever the reply body says.
     */
    private void setUserType(String access_token) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_type", 1);
        String json = JSON.toJSONString(map);
        RxHttpUtils.post(YmApi.userType)
                .baseUrl(YmApi.BaseCommand)
                .upJson(json)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        Intent intent = new Intent(mContext, ProfessionTagsActivity.class);
                        intent.putExtra("access_token", access_token);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Fetches settings and reacts only to a non-200 code by showing its msg; a successful body is
     * just logged.
     */
    private void userSetttings() {
        RxHttpUtils.get(YmApi.userSetttings)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 != code) {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Shared social helper set in initData; onActivityResult forwards results to it and onDestroy
     * clears it.
     */
    private SocialHelper socialHelper;

    /**
     * Called by the social helper after a successful WX authorization, passing the third-party
     * result on for exchange with the server.
     */
    @Override
    public void loginSuccess(ThirdInfoEntity third) {
        loginWx(third);
    }

    /**
     * Exchanges the WX open id and access token from the social login result for this app's own
     * user id and token.
     */
    private void loginWx(ThirdInfoEntity third) {
        Map<String, Object> map = new HashMap<>();
        // Reads token and open id from the nested WX login result carried in the ThirdInfoEntity.
        WXLoginResultEntity wxLoginResultEntity = third.getWxInfo().getLoginResultEntity();
        String token = wxLoginResultEntity.getAccess_token();
        String openId = wxLoginResultEntity.getOpenid();
        map.put("open_id", openId);
        map.put("access_token", token);
        String json = JSON.toJSONString(map);
        RxHttpUtils.post(YmApi.userLogin_wx)
                .baseUrl(YmApi.BaseCommand)
                .upJson(json)
                .retryCount(1)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        dissLoadDiadlog(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        Integer code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");

                            String user_id = data.getString("user_id");
                            String access_token = data.getString("access_token");
                            SpCache.getInstance(mContext).put("user_id", user_id);
                            boolean wx_bound = data.getBoolean("wx_bound");
                            Boolean phone_bound = data.getBoolean("phone_bound");
                            int user_type = data.getInteger("user_type");
                            boolean prof_tag_set = data.getBoolean("prof_tag_set");

                            // As in phone login, the returned token must be a common header before
                            // getUserMe or any later request runs.
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", access_token);
                            RxHttpUtils.getInstance().addCommonHeaders(headers);
                            // With a bound phone, the same profile lookup as phone login chooses
                            // the next screen; without one, BindMobileActivity receives the token.
                            if (phone_bound) {
                                getUserMe(access_token);
                            } else {
                                //绑定手机号
                                Intent intent = new Intent(mContext, BindMobileActivity.class);
                                intent.putExtra("access_token", access_token);
                                startActivity(intent);
                            }
                            // The dialog is closed with true on this success path and with false
                            // on every failure path.
                            dissLoadDiadlog(true);
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                            dissLoadDiadlog(false);
                        }
                    }
                });
    }

    /**
     * Disposes the countdown first so its callbacks stop touching views of the destroyed screen;
     * the social helper is cleared after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
        if (socialHelper != null) {
            socialHelper.clear();
        }
    }

    /**
     * A failed or cancelled social login is only logged, and the loading dialog opened by the WX
     * click is closed.
     */
    @Override
    public void socialError(String s) {
        Logger.d(s);
        dissLoadDiadlog(false);
    }

    /**
     * Forwards activity results so the social helper can complete a login flow that returns
     * through them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

}
