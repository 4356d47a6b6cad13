/*
 * Shows the default card and the full withdrawable amount passed in the intent, and on tap submits
 * that whole amount converted from yuan to fen. Code 200 posts an EventBus message and closes the
 * page; 1002 returns to login; any other code toasts the server's msg. withdrawMoney is the only
 * state shared between setup and submit.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.widget.TextView;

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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现：把可提现金额（extra "WithdrawMoney"，单位元）全部提到默认银行卡（extras "CardName"、"CardNo"）。
 * 成功后通知钱包刷新（事件 9021）并关闭。
 */
public class WithdrawActivity extends BaseActivity {

    /**
     * Kept as the raw extra string, which may be null. It is parsed only when the user withdraws.
     */
    private String withdrawMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        super.initData();
        YmToolbar toolbar = findViewById(R.id.toobar);
        toolbar.setCenterText(getString(R.string.withdraw));
        toolbar.setBackListener(v -> finish());
        String cardNo = getIntent().getStringExtra("CardNo");
        withdrawMoney = getIntent().getStringExtra("WithdrawMoney");
        ((TextView) findViewById(R.id.tv_bank_name)).setText(getIntent().getStringExtra("CardName"));
        // Only numbers longer than four characters get the last-four label: "123456789" shows "尾号
        // 6789". Shorter or null numbers leave the layout's text.
        if (cardNo != null && cardNo.length() > 4) {
            ((TextView) findViewById(R.id.tv_bank_num)).setText("尾号 " + cardNo.substring(cardNo.length() - 4));
        }
        ((TextView) findViewById(R.id.tv_withdraw_money)).setText(withdrawMoney + " 元");
        findViewById(R.id.tv_withdraw).setOnClickListener(v -> userWithdraw());
    }

    /**
     * 以分为单位提交：{"withdraw_money": 分}。
     */
    private void userWithdraw() {
        int money;
        try {
            // Yuan to fen by shifting the decimal point: "12.34" gives 1234. "12.345" gives
            // 1234.5, which intValueExact rejects. A null, non-numeric or out-of-int-range amount
            // throws as well.
            money = new BigDecimal(withdrawMoney).movePointRight(2).intValueExact();
        } catch (RuntimeException e) {
            // Every one of those failures becomes 0, which the check below then rejects.
            money = 0;
        }
        // Zero, negative and unparseable amounts stop here with a toast, and no request is sent.
        if (money <= 0) {
            showShortToast("没有可提现的金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Sent as whole fen, for example {"withdraw_money":1234}.
        params.put("withdraw_money", money);
        RxHttpUtils.post(YmApi.userWithdraw).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> resultData) {
                        JSONObject object = JSON.parseObject(resultData.data);
                        int code = object.getInteger("code");
                        if (200 == code) {
                            // The message has no payload, so subscribers recognise it only by code
                            // 9021. It is posted before this page finishes.
                            EventBusUtils.post(new EventMessage.Builder<Void>()
                                    .setCode(9021)
                                    .setFlag("")
                                    .setEvent(null)
                                    .create());
                            finish();
                        } else if (1002 == code) {
                            // Code 1002: clears the token and all tracked pages before
                            // LoginActivity starts, so the login page survives the clear.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            showShortToast(object.getString("msg"));
                        }
                    }
                });
    }
}
