/*
 * Shows the signed-in user's phone number and lets the user request an SMS verification code for
 * it, limited by a 60-second countdown on the fetch button. initData fills tv_phone from
 * YmApplication.userPhone and wires the buttons. tv_get calls sendSms, which posts the number
 * shown in tv_phone and starts countDown only when the server returns code 200. onDestroy stops
 * any running countdown.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.utils.WXLaunchMiniUtil;
import com.ym.yimai.widget.YmToolbar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.toobar_c)
    YmToolbar toobar_c;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.tv_change)
    TextView tv_change;
    /**
     * Handle of the running resend countdown, kept so onDestroy can stop it.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initData() {
        super.initData();

        toobar_c.setCenterText(getString(R.string.change_phone));
        toobar_c.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toobar_c.setDoubleImageResAndText(R.drawable.icon_service, getString(R.string.service));
        toobar_c.setDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信配置小程序
                WXLaunchMiniUtil.getInstance().sendReq(mContext);
            }
        });

        tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });


        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShortToast("暂未开通");
            }
        });


        // sendSms reads the number back from this label, so the value shown is the value sent.
        tv_phone.setText(YmApplication.userPhone);
    }


    //发送短信验证码
    private void sendSms() {
        Map<String, Object> stringMap = new HashMap<>();
        // The number is taken from the label's text rather than from YmApplication, and is sent as
        // the single phone field.
        stringMap.put("phone", tv_phone.getText().toString());
        ((PostRequest) RxHttpUtils.post(YmApi.smsSend)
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
                        final JSONObject jsonObject = JSON.parseObject(call.data);
                        // A body that parses to null is ignored with no feedback. Otherwise code
                        // 200 starts the cooldown and any other code shows msg.
                        if (jsonObject != null) {
                            int code = jsonObject.getInteger("code");
                            if (200 == (code)) {
                                // The countdown starts only after the server accepts the send, so
                                // a rejected request leaves the button usable at once.
                                countDown();
                            } else {
                                final String string = jsonObject.getString("msg");
                                showShortToast(string);
                            }
                        }
                        Logger.d(call);
                    }
                });
    }

    private void countDown() {
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 to 59 one second apart, starting at once.
        // The label shows 59 minus the value, so it counts from 59 s down to 0 s, and completion
        // follows the last tick about 59 seconds later.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        tv_get.setText(59-along + " s");
                        tv_get.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));

                        // Disabling the button on each tick stops the user from requesting another
                        // code, and so starting a second timer, while this one runs.
                        tv_get.setEnabled(false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion restores the original background, enables the button again
                        // and switches its label to the retry text.
                        tv_get.setBackground(getDrawable(R.drawable.bg_in_white_out_purple_radius_4));
                        tv_get.setEnabled(true);
                        tv_get.setText(getString(R.string.again_fetch));
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so the callbacks do not update the views of a destroyed activity.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }
}
