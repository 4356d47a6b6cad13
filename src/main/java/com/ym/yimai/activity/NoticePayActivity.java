/*
 * Shows the fee summary for one application and lets the user pay it, either as the advance
 * (isPrepare true) or as the balance, through a bottom sheet of payment modes. initData reads the
 * intent extras, picks the pair of endpoints for the mode and calls getData, whose reply fills the
 * views and the shared fields name, im_target and money. Tapping pay opens showPayDialog, and
 * confirming there calls createOrders with the chosen PayMethod; that reply hands the order data
 * to wxpay or alipay. A successful payment runs jobsPayResult, which reports it and opens
 * PayResultActivity. If any of the three requests answers code 1002, the stored token is cleared
 * and the user is sent to login.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.PaymentModeAdapter;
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
import com.ym.yimai.bean.PayResultBean;
import com.ym.yimai.bean.PaymentInfoBean;
import com.ym.yimai.bean.PaymentModeBean;
import com.ym.yimai.bean.WXPayBean;
import com.ym.yimai.pay.ali.AliPay;
import com.ym.yimai.pay.ali.AlipayInfoImpli;
import com.ym.yimai.pay.easypay.EasyPay;
import com.ym.yimai.pay.easypay.IPayCallback;
import com.ym.yimai.pay.wechat.WXPay;
import com.ym.yimai.pay.wechat.WXPayInfoImpli;
import com.ym.yimai.utils.PayMethodUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BaseBottomFragment;
import com.ym.yimai.widget.dialog.BottomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通告费支付（预付款/尾款）
 */
public class NoticePayActivity extends BaseActivity {
    /**
     * name and im_target are filled from the getData reply and passed to the chat screen. They
     * stay null until that reply arrives.
     */
    private String name;
    private String im_target;
    /**
     * Amount due as returned by getData, which createOrders sends back unchanged as the order
     * amount; it is still 0 if the user pays before the data loads.
     */
    private int money;
    private boolean isMore;
    private boolean fromJPush;
    private String currentActivity;
    /**
     * urlStr feeds getData and urlStrOrders feeds createOrders; initData sets both from isPrepare
     * before any request is made.
     */
    private String urlStr, urlStrOrders;
    private boolean isPrepare;//是否是预付款
    /**
     * Application id from the intent extra, 0 when the extra is absent; it is the id sent in all
     * three requests.
     */
    private int Appl_id;

    @BindView(R.id.toolbar_n)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_notice_balance_payment)//支付说明
    TextView tv_notice_balance_payment;
    @BindView(R.id.tv_notice_user)//用户名称
    TextView tv_notice_user;
    @BindView(R.id.tv_notice_number)//完成次数
    TextView tv_notice_number;
    @BindView(R.id.iv_header)//头像
    ImageView iv_header;
    @BindView(R.id.iv_chat)//聊天
    ImageView iv_chat;
    @BindView(R.id.tv_notice_name)//工作名称
    TextView tv_notice_name;
    @BindView(R.id.tv_performance_time)//时间
    TextView tv_performance_time;
    @BindView(R.id.tv_performance_address)//地址
    LastLineSpaceTextView tv_performance_address;
    @BindView(R.id.tv_recruitment_jobss)//角色
    TextView tv_recruitment_jobss;
    @BindView(R.id.tv_notice_fee)//工资
    TextView tv_notice_fee;
    @BindView(R.id.tv_notice_retainage)//尾款
    TextView tv_notice_retainage;
    @BindView(R.id.tv_i_think)//我再想想
    TextView tv_i_think;
    @BindView(R.id.tv_immediate_payment)//立即支付
    TextView tv_immediate_payment;
    @BindView(R.id.tv_explain)//担保协议说明
    TextView tv_explain;
    @BindView(R.id.tv_des)//文字
    TextView tv_des;
    @BindView(R.id.tv_payment)//文字
    TextView tv_payment;
    /**
     * Reused by both navigation branches of onClick, so it only holds the intent started last.
     */
    private Intent intent;

    /**
     * dialog and adapter are rebuilt on every showPayDialog call, replacing the previous ones.
     */
    BottomDialog dialog;
    PaymentModeAdapter adapter;
    /**
     * Reset to 1 each time the sheet opens, then overwritten by the type of the tapped row.
     */
    int PayMethod = 1;//支付方式，1：微信支付，2：支付宝支付，3：网银支付，4：余额支付
    /**
     * List from PayMethodUtils shown by the adapter; itemClick changes its choose flags in place.
     */
    List<PaymentModeBean> paymentModeBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_balance_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.pay));
        // The lambda reads fromJPush when tapped, so it sees the value assigned below. Like
        // onKeyUp, it uses finishPushActivity with the stored caller name when the screen came
        // from a push, and a plain finish otherwise.
        ymToolbar.setBackListener(view -> {
            if (fromJPush) {
                finishPushActivity(currentActivity);
            } else {
                finish();
            }
        });

        isMore = getIntent().getBooleanExtra("isMore", false);
        Appl_id = getIntent().getIntExtra("Appl_id", 0);
        isPrepare = getIntent().getBooleanExtra("isPrepare", false);
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        // isPrepare selects both endpoints and the header texts together. getData must run after
        // this block so that it posts to the right URL.
        if (isPrepare) {
            urlStr = YmApi.jobsApplicationPrepareMoney;
            urlStrOrders = YmApi.jobsSignPreparePay;

            tv_notice_balance_payment.setText(Html.fromHtml("请<font color='#5D21D2'>支付通告费30%</font>用于签约"));
            tv_des.setText(getString(R.string.notice_balance_payment_30_true));
            tv_payment.setText(getString(R.string.notice_retainage_d));
        } else {
            urlStr = YmApi.jobsApplicationTailMoney;
            urlStrOrders = YmApi.jobsPayTailMoney;

            tv_notice_balance_payment.setText(Html.fromHtml("请<font color='#5D21D2'>支付通告费尾款70%</font>确认开工"));
            tv_des.setText(getString(R.string.notice_balance_payment_30));
            tv_payment.setText(getString(R.string.notice_retainage));
        }

        getData();
    }

    /**
     * One handler for the four clickable views, which the binding class wires to this method; the
     * view id selects the action.
     */
    @OnClick({R.id.iv_chat, R.id.tv_i_think, R.id.tv_immediate_payment, R.id.tv_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chat://聊天
                // Uses im_target and name stored by setData; before getData succeeds, both extras
                // are null.
                intent = new Intent(mContext, RYChatActivity.class);
                intent.putExtra("oppositeUserId", im_target);
                intent.putExtra("conversationTitle", name);
                startActivity(intent);
                break;
            case R.id.tv_i_think://我再想想
                finish();
                break;
            case R.id.tv_immediate_payment://立即支付
                // No request is made here; only the sheet's confirm button creates the order.
                showPayDialog();
                break;
            case R.id.tv_explain://担保协议说明
                intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("commonTitle", getString(R.string.notice_guarantee_rules));
                intent.putExtra("commonUrl", "https://dist.protocol.example/assureProtocol/#/");
                startActivity(intent);
                break;
        }
    }


    /**
     * 设置页面数据
     */
    private void setData(PaymentInfoBean data) {
        // A missing data object leaves every view with its layout defaults and keeps money at its
        // previous value.
        if (data == null) {
            return;
        }

        // Besides filling views, this stores name, im_target and money in fields, which chat and
        // createOrders read later.
        String imgStr = data.getAvatar();
        name = data.getName();
        im_target = data.getIm_target();
        int complete_count = data.getComplete_count();//完成次数
        String score = data.getScore();//评分
        String job_name = data.getJob_name();//工作名称
        String work_time = data.getWork_time();//时间
        String address = data.getAddress();//地点
        String role_name = data.getRole_name();//角色
        int total_price = data.getTotal_price();//工资
        money = data.getMoney();//显示的应付金额

        //头像
        EasyGlide.loadCircleImage(mContext, imgStr, iv_header);
        //用户名称
        if (!TextUtils.isEmpty(name)) {
            tv_notice_user.setText(name);
        }
        //完成次数
        tv_notice_number.setText(getString(R.string.notice_grade, complete_count) + getString(R.string.grade) + score);
        //工作名称
        if (!TextUtils.isEmpty(job_name)) {
            tv_notice_name.setText(job_name);
        }
        //时间
        if (!TextUtils.isEmpty(work_time)) {
            tv_performance_time.setText(work_time);
        }
        //地址
        if (!TextUtils.isEmpty(address)) {
            tv_performance_address.setText(address);
        }
        //角色
        if (!TextUtils.isEmpty(role_name)) {
            tv_recruitment_jobss.setText(role_name);
        }
        //工资
        tv_notice_fee.setText(Utils.formatMoney(total_price) + getString(R.string.element));
        //应付金额
        tv_notice_retainage.setText(Utils.formatMoneyII(money) + getString(R.string.element));

    }

    /**
     * Builds a fresh bottom sheet on each call. The view listener finds the list, the confirm
     * button and the close button in layout_bottom_pay and wires them.
     */
    private void showPayDialog() {
        //初始化
        PayMethod = 1;
        paymentModeBeans = PayMethodUtils.getInstance().getPaymentMode(mContext);

        dialog = new BottomDialog();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(view -> {
                RecyclerView recycler = view.findViewById(R.id.recyclerview);
                TextView tvPayment = view.findViewById(R.id.tv_payment_work);
                RelativeLayout rlClose = view.findViewById(R.id.rl_close);
                recycler.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                adapter = new PaymentModeAdapter(mContext, paymentModeBeans);
                recycler.setAdapter(adapter);
                adapter.setItemListener(new PaymentModeAdapter.ItemListener() {
                    @Override
                    public void itemClick(View view, int position) {
                        // Keeps a single choice: for example, tapping position 2 of four rows sets
                        // row 2 and clears rows 0, 1 and 3. notifyDataSetChanged then redraws
                        // every row so the old mark goes away.
                        for (int i = 0; i < paymentModeBeans.size(); i++) {
                            if (i == position) {
                                paymentModeBeans.get(i).setChoose(true);
                            } else {
                                paymentModeBeans.get(i).setChoose(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Takes the row's type, not its position, so the order of the list does
                        // not change the code sent.
                        PayMethod = paymentModeBeans.get(position).getType();
                    }
                });
                tvPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //确认支付
                       /* 支付方式，1：微信支付，2：支付宝支付，3：网银支付，4：余额支付*/
                        if (PayMethod == 1) {
                            createOrders(PayMethod);
                        } else if (PayMethod == 2) {
                            createOrders(PayMethod);
                        } else if (PayMethod == 3) {
                            createOrders(PayMethod);
                        } else if (PayMethod == 4) {
                            createOrders(PayMethod);
                        }
                        // The sheet closes as soon as the request is sent, without waiting for the
                        // reply.
                        if (dialog != null)
                            dialog.dismissDialogFragment();
                    }
                });

                rlClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null)
                            dialog.dismissDialogFragment();
                    }
                });
        });
        dialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {

            }

        });
        // The layout must contain recyclerview, tv_payment_work and rl_close, which the view
        // listener looks up by id.
        dialog.setLayoutRes(R.layout.layout_bottom_pay);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        //点击外部可关闭
        dialog.setCancelOutside(true);
        dialog.show();
    }


    /**
     * Posts id, money and pay_type as JSON to the order endpoint chosen in initData; the reply
     * decides which payment path runs.
     */
    final void createOrders(int payType) {
        //支付方式，1：微信支付，2：支付宝支付，3：网银支付，4：余额支付
        Map map = new HashMap();
        if (isPrepare) {
            map.put("id", Appl_id);
            map.put("money", money);//支付金额
            map.put("pay_type", payType);//支付方式，1：微信支付，2：支付宝支付，3：网银支付，4：余额支付

        } else {
            map.put("id", Appl_id);
            map.put("money", money);//支付金额
            map.put("pay_type", payType);//支付方式，1：微信支付，2：支付宝支付，3：网银支付，4：余额支付
        }

        RxHttpUtils.post(urlStrOrders)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        // The body is parsed by hand: code 200 is success, 1002 means the login
                        // has expired, and any other code shows the server's msg.
                        JSONObject mJsonObject = JSON.parseObject(stringCacheResult.data);
                        int integer = mJsonObject.getInteger("code");
                        if (200 == integer) {
                            // A 200 reply for type 1 maps data to WXPayBean for wxpay, and for
                            // type 2 passes data.pay_url to alipay. For types 3 and 4 nothing more
                            // happens here.
                            if (payType == 1) {
                                //微信支付
                                WXPayBean data = JSON.toJavaObject(mJsonObject.getJSONObject("data"), WXPayBean.class);
                                wxpay(data);//微信支付
                            } else if (payType == 2) {
                                //支付宝支付
                                JSONObject data = mJsonObject.getJSONObject("data");
                                String pay_url = data.getString("pay_url");
                                alipay(pay_url);
                            }
                        } else if (1002 == integer) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = mJsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wxpay(WXPayBean data) {
        //EasyPay
        WXPay wxPay = WXPay.getInstance();
        // Copies the order fields from the reply into the pay info; the package value is a fixed
        // string rather than a value from the reply.
        WXPayInfoImpli info = new WXPayInfoImpli();
        info.setTimestamp(data.getTimestamp());
        info.setSign(data.getSign());
        info.setPrepayId(data.getPrepay_id());
        info.setPartnerid(data.getPartner_id());
        info.setAppid(data.getAppid());
        info.setNonceStr(data.getNonce_str());
        info.setPackageValue("Sign=WXPay");
        // Only success goes on to jobsPayResult. Failure and cancel just show a toast and leave
        // the user on this screen, where paying again creates a new order.
        EasyPay.pay(wxPay, this, info, new IPayCallback() {
            @Override
            public void success() {
                showShortToast("支付成功");
                jobsPayResult();
            }

            @Override
            public void failed(int code, String msg) {
                showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                showShortToast("支付取消");
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void alipay(String pay_url) {
        //EasyPay
        AliPay aliPay = new AliPay();
        AlipayInfoImpli info = new AlipayInfoImpli();
        // The pay_url string from the order reply is passed whole as the order info.
        info.setOrderInfo(pay_url);
        // Same outcome handling as wxpay: only success reports the result to the server.
        EasyPay.pay(aliPay, this, info, new IPayCallback() {
            @Override
            public void success() {
                showShortToast("支付成功");
                jobsPayResult();
            }

            @Override
            public void failed(int code, String msg) {
                showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                showShortToast("支付取消");
            }
        });
    }

    /**
     * Loads the display data for Appl_id from urlStr. Errors are only logged, so after a failure
     * the screen keeps its defaults and money stays 0.
     */
    private void getData() {
        Map map = new HashMap();
        map.put("id", Appl_id);
        RxHttpUtils.post(urlStr)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        JSONObject mJsonObject = JSON.parseObject(stringCacheResult.data);
                        int integer = mJsonObject.getInteger("code");
                        if (200 == integer) {
                            // setData itself returns early when data is null.
                            PaymentInfoBean data = JSON.toJavaObject(mJsonObject.getJSONObject("data"), PaymentInfoBean.class);
                            setData(data);
                        } else if (1002 == integer) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = mJsonObject.getString("msg");
                            showShortToast(msg);
                            Logger.d(msg);
                        }
                    }
                });
    }

    /**
     * Tells the server which part was paid, then opens PayResultActivity with the reply and closes
     * this screen.
     */
    private void jobsPayResult() {
        Map map = new HashMap();
        map.put("id", Appl_id);
        map.put("type", isPrepare ? 1 : 2);//type 1:表示预付款 2:表示尾款 ;
        RxHttpUtils.post(YmApi.jobsPayResult)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject mJsonObject = JSON.parseObject(stringCacheResult.data);
                        int integer = mJsonObject.getInteger("code");
                        if (200 == integer) {
                            PayResultBean data = JSON.toJavaObject(mJsonObject.getJSONObject("data"), PayResultBean.class);
                            Intent intentPayResult = new Intent(mContext, PayResultActivity.class);
                            intentPayResult.putExtra("PayResultBean", data);
                            intentPayResult.putExtra("isMore", isMore);
                            // Appl_id is forwarded only in the balance case; both cases pass
                            // isMore through unchanged.
                            if (isPrepare) {//预付款
                                intentPayResult.putExtra("isFinalPayment", false);//是否尾款
                            } else {//尾款
                                intentPayResult.putExtra("isFinalPayment", true);//是否尾款
                                intentPayResult.putExtra("Appl_id", Appl_id);
                            }
                            startActivity(intentPayResult);
                            // Finishing after the start means back from the result screen does not
                            // return to this already-paid form.
                            finish();
                        } else if (1002 == integer) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = mJsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Matches the toolbar back: when opened from a push, the key is consumed after
     * finishPushActivity; every other case keeps the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fromJPush) {
                finishPushActivity(currentActivity);
                return true;
            } else
                return super.onKeyUp(keyCode, event);
        } else
            return super.onKeyUp(keyCode, event);
    }
}
