/*
 * Lets a user attach a phone number to an account: typing enables the send-code and bind buttons,
 * the send-code button requests an SMS and starts a 60-second countdown, and the bind button
 * submits the phone and code. After a successful bind the current user profile is fetched, and its
 * contents decide whether to open PersonRecordActivity or to store the token and open
 * MainActivity. The text watchers share the phoneNumber and verCode fields, and onDestroy releases
 * the countdown subscription. A response with code 1002 on these paths clears the stored
 * access_token, finishes all activities and opens LoginActivity.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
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
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.DrawableEditText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.tv_bind_immediately)
    TextView tv_bind_immediately;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.et_phone)
    DrawableEditText et_phone;
    @BindView(R.id.et_code)
    DrawableEditText et_code;
    /**
     * Token passed in by the launching screen; it is saved to SpCache only once the profile turns
     * out complete.
     */
    private String token;
    private boolean prof_tag_set;
    private int user_type;
    /**
     * Last phone text seen by the phone watcher; the code watcher reads it to decide whether
     * binding is allowed.
     */
    private String phoneNumber;
    private String verCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras come from the launching Intent; user_type falls back to the field's own value,
        // which is 0 on a fresh activity.
        token = getIntent().getStringExtra("access_token");
        prof_tag_set = getIntent().getBooleanExtra("prof_tag_set", false);
        user_type = getIntent().getIntExtra("user_type", user_type);

        // Both buttons start disabled with the muted background until the watchers below find
        // usable input.
        tv_countdown.setEnabled(false);
        tv_bind_immediately.setEnabled(false);
        tv_countdown.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
        tv_bind_immediately.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = et_phone.getText().toString();
                // Only an entry of exactly 11 characters enables sending a code: 10 digits keeps
                // the button disabled, and 11 enables it. No other check is made on the characters
                // here.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    tv_countdown.setEnabled(false);
                    tv_countdown.setBackground(getResources().getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                } else {
                    tv_countdown.setEnabled(true);
                    tv_countdown.setBackground(getResources().getDrawable(R.drawable.button_click_bg_change_purple));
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
                // Only edits to the code field refresh the bind button, using phoneNumber as the
                // phone watcher last stored it; any non-empty pair enables it, whatever the phone
                // number's length.
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verCode)) {
                    tv_bind_immediately.setEnabled(false);
                    tv_bind_immediately.setBackground(getResources().getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                } else {
                    tv_bind_immediately.setEnabled(true);
                    tv_bind_immediately.setBackground(getResources().getDrawable(R.drawable.button_click_bg_change_purple));
                }
            }
        });

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * One handler for both buttons, dispatched by view id; the view binding class attaches the
     * listeners.
     */
    @OnClick({R.id.tv_bind_immediately, R.id.tv_countdown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_immediately:
                bind();
                break;
            case R.id.tv_countdown:
                sendSms();
                break;
        }
    }

    private void sendSms() {
        Map<String, Object> param = new HashMap<>();
        // Sends the field's current text, not the stored phoneNumber, as the "phone" key of a JSON
        // body.
        param.put("phone", et_phone.getText().toString());
        RxHttpUtils.post(YmApi.smsSend)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(param))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        // The response body is a JSON string whose own "code" field chooses the
                        // outcome: 200 starts the countdown, 1002 returns to login, and any other
                        // value shows "msg". A null parse result skips all three but is still
                        // logged.
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        if (jsonObject != null) {
                            int code = jsonObject.getInteger("code");
                            if (200 == code) {
                                countDown();
                            } else if (1002 == code) {
                                showShortToast(getString(R.string.failure_tips));
                                // All activities are finished and the stored token is blanked
                                // before LoginActivity opens, so the login screen starts with no
                                // token in SpCache.
                                ActivityManagers.getInstance().finishAllActivity();
                                SpCache.getInstance(mContext).put("access_token", "");
                                launchActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                String msg = jsonObject.getString("msg");
                                showShortToast(msg);
                            }
                        }
                        Logger.d(result);
                    }
                });
    }

    private void countDown() {
        // Emits 0 through 59, the first at once and then one per second, so the label runs from
        // "59 s" down to "0 s"; for example tick 2 shows 59 - 2 = "57 s". The subscription is kept
        // in mDisposable so onDestroy can stop it.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv_countdown.setText(59 - aLong + " s");
                        // Disabling on every tick keeps the button unusable for the whole minute,
                        // even if the phone watcher re-enabled it in between.
                        tv_countdown.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                        tv_countdown.setEnabled(false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the last tick the button is re-enabled with the retry text,
                        // whatever the current phone length.
                        tv_countdown.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
                        tv_countdown.setEnabled(true);
                        tv_countdown.setText(getString(R.string.again_fetch));
                    }
                })
                .subscribe();
    }

    private void bind() {
        Map<String, Object> param = new HashMap<>();
        param.put("phone", et_phone.getText().toString());
        param.put("sms_code", et_code.getText().toString());
        RxHttpUtils.post(YmApi.bindPhone)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(param))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        if (jsonObject != null) {
                            int code = jsonObject.getInteger("code");
                            if (200 == code) {
                                // On success the profile is fetched to choose the next screen;
                                // setKeyboardStatus is first called with false for both inputs.
                                setKeyboardStatus(false, et_code);
                                setKeyboardStatus(false, et_phone);
                                getUserMe();
                            } else if (1002 == code) {
                                showShortToast(getString(R.string.failure_tips));
                                ActivityManagers.getInstance().finishAllActivity();
                                SpCache.getInstance(mContext).put("access_token", "");
                                launchActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                String msg = jsonObject.getString("msg");
                                showShortToast(msg);
                            }
                        }
                        Logger.d(result);
                    }
                });
    }

    /**
     * Fetches the current user and routes by how complete the profile is; request errors are only
     * logged, with no toast, so the user stays on this screen.
     */
    public void getUserMe() {
        RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            UserBean userBean = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserBean.class);
                            if (userBean == null) return;
                            // Recorded before the profile check, so it is stored on both the
                            // incomplete and the complete path.
                            SpCache.getInstance(mContext).put("last_login_by", "wechat");
                            // Any missing field sends the user to PersonRecordActivity with the
                            // token as an extra: an empty avatar, birthday or city, or a gender,
                            // charge type or charge amount of 0. For example, a profile with all
                            // text filled in but a charge_amount of 0 still goes there.
                            if (TextUtils.isEmpty(userBean.getAvatar())
                                    || userBean.getGender() == 0
                                    || TextUtils.isEmpty(userBean.getBirthday())
                                    || TextUtils.isEmpty(userBean.getCity())
                                    || userBean.getCharge_type() == 0
                                    || userBean.getCharge_amount() == 0
                            ) {
                                Intent intent = new Intent(mContext, PersonRecordActivity.class);
                                intent.putExtra("access_token", token);
                                // Started without finish, so this screen stays on the back stack,
                                // and the token is not saved to SpCache on this path.
                                startActivity(intent);
                            } else {
                                // A complete profile is the only path that saves the token; this
                                // screen is then replaced by MainActivity.
                                SpCache.getInstance(mContext).put("access_token", token);
                                launchActivity(new Intent(mContext, MainActivity.class));
                                finish();
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Countdown subscription, null until a code request succeeds.
     */
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops pending ticks so they do not touch the views of a destroyed activity;
        // the null check covers the case where no code was ever sent.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }
}
