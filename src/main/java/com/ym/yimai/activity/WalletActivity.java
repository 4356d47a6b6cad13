/*
 * Shows the user's wallet. initData sets up the toolbar, reads the push-launch extras and calls
 * getUserMyWallet. That method fetches the wallet through RxHttpUtils and fills the amount texts,
 * the default bank card block and the withdraw button. The card fields and WithdrawMoney kept from
 * that response are used by onClick, so the change-card and withdraw screens receive whatever the
 * latest load returned. Back handling depends on fromJPush. An EventMessage with code 9021 runs
 * the fetch again, so the screen refreshes when that event is posted.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.utils.DateUtil;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.YmToolbarT;

import java.util.Date;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.toobar_w)
    YmToolbarT toobar_w;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_withdrawn_income)
    TextView tv_withdrawn_income;
    @BindView(R.id.tv_gross_revenue)
    TextView tv_gross_revenue;
    @BindView(R.id.tv_amount_settled)
    TextView tv_amount_settled;
    @BindView(R.id.tv_current_withdrawal_amount)
    TextView tv_current_withdrawal_amount;
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_type)
    TextView tv_bank_type;
    @BindView(R.id.tv_change_bank_card)
    TextView tv_change_bank_card;
    @BindView(R.id.tv_immediate_withdrawal)
    TextView tv_immediate_withdrawal;
    @BindView(R.id.tv_withdrawal_receipt_rules)
    TextView tv_withdrawal_receipt_rules;
    //绑定银行卡
    @BindView(R.id.rl_bind_bank_card)
    RelativeLayout rl_bind_bank_card;
    //银行信息
    @BindView(R.id.rl_bank)
    RelativeLayout rl_bank;
    /**
     * Holds the default card object from the last successful load. When it is null, the card block
     * is hidden, the withdraw button is disabled and the withdraw click shows a bind prompt.
     */
    private JSONObject defaultBankCard;
    private String bankIcon;//银行图标
    private String CardName;
    private String CardNo;
    private int CardID;
    private Intent intent;
    /**
     * Holds the withdrawable amount from the last load. Zero disables the withdraw button, and the
     * same value is formatted again when it is passed to WithdrawActivity.
     */
    private int WithdrawMoney;
    private int bank_id;
    /**
     * Set from the fromJPush extra. When it is true, both the toolbar back button and any key
     * press reaching onKeyDown go through finishPushActivity with currentActivity instead of the
     * normal finish.
     */
    private boolean fromJPush;
    private String currentActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are read before the listeners below use them. A missing fromJPush defaults
        // to false, and a missing currentActivity leaves the field null.
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        toobar_w.setCenterText(getString(R.string.my_wallet));
        toobar_w.setCenterTextColor(getColor(R.color.white));
        toobar_w.setBackImage(R.drawable.icon_back_white);
        toobar_w.setRightText(getString(R.string.detail));
        toobar_w.setRightTextColor(getColor(R.color.white));
        //监听返回
        toobar_w.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromJPush) {
                    finishPushActivity(currentActivity);
                } else {
                    finish();
                }
            }
        });
        //监听 调转-钱包明细（余额明细）
        toobar_w.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext, WalletDetailsActivity.class));
            }
        });

        //我的钱包
        getUserMyWallet();
    }

    @Override
    public void initImmersionBar() {
        // Runs after the base setup, so the transparent status bar and dark status-bar font set
        // here are the settings left in effect.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    /**
     * 我的钱包
     */
    private void getUserMyWallet() {
        // Results arrive only in the callbacks, so the views change when the response returns. A
        // failed request leaves the previous values on screen and shows the error message as a
        // toast.
        RxHttpUtils.get(YmApi.userMyWallet)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        // The body is parsed as JSON and branched on its code field: 1002 ends the
                        // session, 200 fills the screen, and any other value shows the msg field
                        // as a toast.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            // Session end: every activity tracked by ActivityManagers is finished,
                            // the stored access_token is blanked, then LoginActivity is opened.
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else if (200 == code) {
                            com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                            // A 200 response without a data object changes nothing on screen.
                            if (data != null) {
                                // Each amount chooses its formatter by divisibility by 100. A
                                // value with a remainder, such as 12345, goes through
                                // formatMoneyIII. An exact multiple, such as 12300 or 0, goes
                                // through formatMoney. The same rule is applied to all five
                                // amounts and to the withdraw extra.
                                int wallet_money = data.getInteger("wallet_money");
                                int total_income = data.getInteger("total_income");
                                int total_withdraw = data.getInteger("total_withdraw");
                                int frozen_money = data.getInteger("frozen_money");
                                // WithdrawMoney is stored in the field because the withdraw click
                                // reuses it; the other four amounts are only displayed.
                                WithdrawMoney = data.getInteger("withdraw_money");
                                //余额
                                if (wallet_money % 100 != 0) {
                                    tv_money.setText(Utils.formatMoneyIII(wallet_money));
                                } else {
                                    tv_money.setText(Utils.formatMoney(wallet_money));
                                }
                                //总收益
                                if (total_income % 100 != 0) {
                                    tv_gross_revenue.setText(Utils.formatMoneyIII(total_income));
                                } else {
                                    tv_gross_revenue.setText(Utils.formatMoney(total_income));
                                }
                                //总提现
                                if (total_withdraw % 100 != 0) {
                                    tv_withdrawn_income.setText(Utils.formatMoneyIII(total_withdraw));
                                } else {
                                    tv_withdrawn_income.setText(Utils.formatMoney(total_withdraw));
                                }
                                //待结算
                                if (frozen_money % 100 != 0) {
                                    tv_amount_settled.setText(Utils.formatMoneyIII(frozen_money));
                                } else {
                                    tv_amount_settled.setText(Utils.formatMoney(frozen_money));
                                }
                                // 本次提现...
                                if (WithdrawMoney % 100 != 0) {
                                    tv_current_withdrawal_amount.setText(Utils.formatMoneyIII(WithdrawMoney));
                                } else {
                                    tv_current_withdrawal_amount.setText(Utils.formatMoney(WithdrawMoney));
                                }

                                defaultBankCard = data.getJSONObject("default_bank_card");
                                // A present card shows rl_bank and hides rl_bind_bank_card, and a
                                // missing card does the reverse, so exactly one of the two is
                                // visible after each load.
                                if (defaultBankCard != null) {
                                    rl_bank.setVisibility(View.VISIBLE);
                                    rl_bind_bank_card.setVisibility(View.GONE);
                                    bankIcon = defaultBankCard.getString("icon");
                                    CardName = defaultBankCard.getString("name");
                                    CardNo = defaultBankCard.getString("card_no");
                                    CardID = defaultBankCard.getInteger("card_id");
                                    bank_id = defaultBankCard.getInteger("bank_id");
                                    EasyGlide.loadCircleImage(mContext, bankIcon, iv_bank);
                                    tv_bank_name.setText(CardName);
                                    // Shows the first four and last four characters of the number,
                                    // with fixed star groups between them. For example,
                                    // 1234000000005678 shows 1234, the stars, then 5678.
                                    tv_bank_num.setText(CardNo.substring(0, 4) + "\t\t＊＊＊＊\t\t＊＊＊＊\t\t" + CardNo.substring(CardNo.length() - 4, CardNo.length()));
                                } else {
                                    rl_bank.setVisibility(View.GONE);
                                    rl_bind_bank_card.setVisibility(View.VISIBLE);
                                }

                                // Withdraw is enabled only when there is both a non-zero
                                // withdrawable amount and a default card. The background drawable
                                // is swapped together with the enabled state.
                                if (WithdrawMoney == 0 || defaultBankCard == null) {
                                    tv_immediate_withdrawal.setEnabled(false);
                                    tv_immediate_withdrawal.setBackground(getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                                } else {
                                    tv_immediate_withdrawal.setEnabled(true);
                                    tv_immediate_withdrawal.setBackground(getDrawable(R.drawable.button_click_bg_change_purple));
                                }
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });

    }

    /**
     * One handler serves four views. The ids listed here match the four listeners set up in
     * WalletActivity_ViewBinding, which pass the clicked view in so this switch can branch on its
     * id.
     */
    @OnClick({R.id.rl_bind_bank_card, R.id.tv_change_bank_card, R.id.tv_immediate_withdrawal, R.id.tv_withdrawal_receipt_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            // Binding a new card requires YmApplication.verified. When it is false,
            // IdentityAuthenticationActivity opens instead.
            case R.id.rl_bind_bank_card:
                //绑定银行卡
                if (YmApplication.verified) {
                    launchActivity(new Intent(mContext, BindBankCardActivity.class));
                } else {
                    launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                }
                break;

            case R.id.tv_change_bank_card:
                //更换银行卡  n编辑-银行卡信息...
                intent = new Intent(mContext, BindBankCardActivity.class);
                // Opens BindBankCardActivity in change mode with the current card's number, icon,
                // name and bank id, all taken from the last wallet load.
                intent.putExtra("isChange", true);
                intent.putExtra("CardNo", CardNo);
                intent.putExtra("bankIcon", bankIcon);
                intent.putExtra("bank_name", CardName);
                intent.putExtra("bank_id", bank_id);
                startActivity(intent);
                break;
            // Checks run in order: verification first, then a default card, then the weekday.
            // WithdrawActivity opens only when all three pass.
            case R.id.tv_immediate_withdrawal:
                //立即提现
                if (YmApplication.verified) {
                    if (defaultBankCard == null) {
                        showShortToast("请绑定银行卡");
                    } else {
                        // The current weekday name is compared with two fixed names. As the toast
                        // below states, withdrawal is allowed only on Tuesday and Friday; any
                        // other day shows that toast.
                        String currentWeek = DateUtil.getCurrentWeek(new Date());
                        if ("星期二".equals(currentWeek) || "星期五".equals(currentWeek)) {
                            intent = new Intent(mContext, WithdrawActivity.class);
                            intent.putExtra("CardName", CardName);
                            intent.putExtra("CardNo", CardNo);
                            // The amount is passed as formatted text, using the same divisibility
                            // rule as the display, not as the raw integer.
                            if (WithdrawMoney % 100 != 0) {
                                intent.putExtra("WithdrawMoney", Utils.formatMoneyIII(WithdrawMoney));
                            } else {
                                intent.putExtra("WithdrawMoney", Utils.formatMoney(WithdrawMoney));
                            }
                            startActivity(intent);
                        } else {
                            showShortToast("未到提现时间,每周二、周五可申请提现");
                        }
                    }
                } else {
                    launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                }
                break;
            case R.id.tv_withdrawal_receipt_rules:
                //提现到账规则
                Intent intent = new Intent(mContext, WebviewActivity.class);
                // Opens the withdrawal rules page in WebviewActivity with a title and a fixed page
                // address.
                intent.putExtra("commonTitle", getString(R.string.withdrawal_rules));
                intent.putExtra("commonUrl", "https://dist.vendor.example/withdraw/#/");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a push launch, any key is consumed and routed to finishPushActivity; otherwise the
        // default key handling applies.
        if (fromJPush) {
            finishPushActivity(currentActivity);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        // Only a non-null event with code 9021 reloads the wallet; all other events are left to
        // the base class.
        if (message != null && 9021 == message.getCode()) {
            getUserMyWallet();
        }
    }
}
