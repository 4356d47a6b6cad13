/*
 * Form for binding a new bank card or changing an existing one. The issuing bank is picked through
 * BankListActivty and comes back as event 9028. The phone number gets an SMS code, whose
 * successful send starts a 60-second countdown that disables the fetch button. Submission checks
 * that the card number, bank, phone and code are filled, posts them to userAddBankcard, and on
 * success posts event 9021 and closes. Both requests handle code 1002 by forcing a fresh login.
 * The selected bank's id, name and icon live in fields that are set from the intent and then
 * overwritten by the 9028 event.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.BankBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.YmToolbar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：绑定银行卡-页面
 */

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.toobar_b)
    YmToolbar toobar_b;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.et_bank_number)
    EditText et_bank_number;
    @BindView(R.id.rl_issuing_bank)
    RelativeLayout rl_issuing_bank;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_issuing_bank)
    TextView tv_issuing_bank;
    @BindView(R.id.et_mobile_number)
    EditText et_mobile_number;
    @BindView(R.id.et_sms_ver)
    EditText et_sms_ver;
    @BindView(R.id.tv_determine_bind)
    TextView tv_determine_bind;
    @BindView(R.id.tv_eagerly_fetch)
    TextView tv_eagerly_fetch;

    /**
     * isChange picks the change-card mode. CardNo, bankIcon and bank_name prefill the form in that
     * mode. bank_id is the id sent with the bind request and handed to the bank list.
     */
    private boolean isChange;
    private String CardNo;
    private String bankIcon;
    private String bank_name;
    private int bank_id;
    private BankBean bankBean;
    /**
     * Holds the countdown subscription so onDestroy can stop it.
     */
    private Disposable mDisposable;
    StrictMode.ThreadPolicy policy;

    private void countDown(){
        // Emits 0 to 59 once per second, starting at once, on the main thread. The label shows 59
        // - aLong, so it counts from "59 s" down to "0 s" while the button stays disabled, then
        // re-enables it with the "again fetch" text after the last tick.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv_eagerly_fetch.setText(59 - aLong + " s");
                        tv_eagerly_fetch.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                        tv_eagerly_fetch.setEnabled(false);
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tv_eagerly_fetch.setBackground(getDrawable(R.drawable.bg_in_white_out_purple_radius_4));
                        tv_eagerly_fetch.setEnabled(true);
                        tv_eagerly_fetch.setText(getString(R.string.again_fetch));
                    }
                }).subscribe();
    }
    /**
     * Sends only the phone number. The countdown starts only after a 200 reply, so the button
     * stays usable if the send fails.
     */
    private void sendSms(){
        Map<String, Object> sendmap = new HashMap<>();
        sendmap.put("phone", et_mobile_number.getText().toString());
        RxHttpUtils.post(YmApi.smsSend)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(sendmap))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(final CacheResult<String> o) {
                        JSONObject jsonObject = JSON.parseObject(o.data);
                        // A body that does not parse as a JSON object is only logged, with no
                        // toast.
                        if (jsonObject!=null){
                            int code = jsonObject.getInteger("code") ;
                            if (200==code){
                                countDown();
                            }else if (1002==code){
                                showShortToast(getString(R.string.failure_tips));
                                ActivityManagers.getInstance().finishAllActivity();
                                SpCache.getInstance(mContext).put("access_token", "");
                                launchActivity(new Intent(mContext,LoginActivity.class));
                            }else {
                                String msg = jsonObject.getString("msg");
                                showShortToast(msg);
                            }
                        }
                        Logger.d(o);

                    }
                });
    }
    /**
     * Fields are checked in order and the first empty one stops submission with its toast. The
     * real name is not checked, because it is filled automatically and not editable.
     */
    private void userAddBankcard(){
        if (TextUtils.isEmpty(et_bank_number.getText().toString())){
            showShortToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(tv_issuing_bank.getText().toString())){
            showShortToast("请选择银行卡");
            return;
        }
        if (TextUtils.isEmpty(et_mobile_number.getText().toString())){
            showShortToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(et_sms_ver.getText().toString())){
            showShortToast("请输入短信验证码");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bank_id",bank_id);
        paramsMap.put("bank_card_no",et_bank_number.getText().toString());
        paramsMap.put("bank_phone",et_mobile_number.getText().toString());
        // card_type is always 1 and is_default is always true for every card bound here.
        paramsMap.put("card_type",1);
        paramsMap.put("sms_code",et_sms_ver.getText().toString());
        paramsMap.put("is_default",true);
        RxHttpUtils.post(YmApi.userAddBankcard)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramsMap))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final CacheResult<String> o) {
                        Logger.d(o);
                        JSONObject jsonObject = JSON.parseObject(o.data);
                        int code = jsonObject.getInteger("code") ;
                        if (200==code){
                            // On success, posts event 9021 with no payload and closes the form.
                            EventBusUtils.post(new EventMessage.Builder().setCode(9021).setFlag("成功").setEvent(null).create());
                            finish();
                        }else if (1002==code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext,LoginActivity.class));
                        }else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_b.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        isChange = getIntent().getBooleanExtra("isChange", false);
        CardNo = getIntent().getStringExtra("CardNo");
        bankIcon = getIntent().getStringExtra("bankIcon");
        bank_name = getIntent().getStringExtra("bank_name");
        // The default is the field's current 0, so without an extra the id stays 0 until a bank is
        // picked.
        bank_id = getIntent().getIntExtra("bank_id",bank_id);
        et_bank_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // permitAll turns off StrictMode's checks for the current thread from this point on.
        policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        UserBean userBean = YmApplication.userBean;
        // The name is shown but cannot be edited. It comes from YmApplication.userBean and stays
        // blank when that is null.
        et_real_name.setEnabled(false);
        if (userBean!=null) {
            et_real_name.setText(userBean.getReal_name());
        }
        // Change mode prefills the card number, bank name and bank icon from the intent. Bind mode
        // only sets the title.
        if (isChange) {
            toobar_b.setCenterText(getString(R.string.change_bank_card));
            et_bank_number.setText(CardNo);
            tv_issuing_bank.setText(bank_name);
            EasyGlide.loadImage(mContext,bankIcon,iv_image);
        } else {
            toobar_b.setCenterText(getString(R.string.bind_bank_card_id));

        }
    }

    @OnClick({R.id.tv_determine_bind,R.id.rl_issuing_bank,R.id.tv_eagerly_fetch})
    public  void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_determine_bind:
                //绑定银行卡
                userAddBankcard();
                break;
            case R.id.rl_issuing_bank:
                //进入银行卡测类别
                Intent intent_bank = new Intent(mContext,BankListActivty.class);
                // Passes the current bank_id so the list preselects it. The choice returns through
                // onMainThread, not through an activity result.
                intent_bank.putExtra("bank_id",bank_id);
                startActivity(intent_bank);
                break;
            case R.id.tv_eagerly_fetch:
                //点击获取验证码
                if (TextUtils.isEmpty(et_mobile_number.getText().toString())){
                    showShortToast("请输入手机号码");
                    return;
                }
                sendSms();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops an unfinished countdown so its callbacks no longer touch this activity's views
        // after it is destroyed.
        if (mDisposable!=null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onMainThread(EventMessage eventMessage) {
        super.onMainThread(eventMessage);
        // Only code 9028, which BankListActivty posts, is handled here. It replaces bank_id, the
        // icon and the name, and updates the bank label and image. A null payload is ignored.
        if (null != eventMessage && 9028 == eventMessage.getCode()) {
            bankBean = (BankBean) eventMessage.getEvent();
            if (bankBean!=null){
                bank_id = bankBean.getId();
                bankIcon = bankBean.getBank_icon();
                bank_name = bankBean.getBank_name();
                tv_issuing_bank.setText(bank_name);
                EasyGlide.loadImage(mContext,bankIcon,iv_image);
            }
        }
    }
}
