/*
 * Shows the membership page in a WebView, loaded with the stored access token, and turns certain
 * links in that page into native purchases. When a loaded URL yields a span value,
 * shouldOverrideUrlLoading opens a bottom payment dialog. Confirming it calls createOrders, whose
 * response starts WeChat (method 1) or Alipay (method 2) through EasyPay; a successful payment
 * reloads the page and calls vipPurchases. PayMethod, paymentModeBeans, adapter and dialog are
 * shared by the dialog callbacks, while progress is shared by the page callbacks and MyTimer. A
 * 1002 response to either request logs the user out.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.adapter.PaymentModeAdapter;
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
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.PaymentModeBean;
import com.ym.yimai.bean.VipPursueBean;
import com.ym.yimai.pay.ali.AliPay;
import com.ym.yimai.pay.ali.AlipayInfoImpli;
import com.ym.yimai.pay.easypay.EasyPay;
import com.ym.yimai.pay.easypay.IPayCallback;
import com.ym.yimai.pay.wechat.WXPay;
import com.ym.yimai.pay.wechat.WXPayInfoImpli;
import com.ym.yimai.utils.PayMethodUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.dialog.BottomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipActivity extends BaseActivity {

    /**
     * Recreated every time the payment dialog binds its view; its item listener updates PayMethod,
     * which the confirm button then reads.
     */
    private PaymentModeAdapter adapter;
    private BottomDialog dialog;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_detail_record)
    TextView tv_detail_record;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pb_progressbar)
    ProgressBar progressbar;
    /**
     * Created on the first onPageStarted and reused after that; each start() restarts the full 15
     * s countdown.
     */
    private MyTimer mTimer;
    /**
     * Value drawn on the progress bar: MyTimer raises it by one per tick, onPageFinished resets it
     * to 0 and MyTimer.onFinish sets it to 100.
     */
    private int progress = 0;
    private List<PaymentModeBean> paymentModeBeans;//支付方式
    /**
     * Reset to 1 by every showPayDialog and replaced by the type of the tapped row, so confirming
     * without tapping sends 1, which createOrders maps to WeChat.
     */
    private int PayMethod = 1;//支付方式
    /**
     * When true, both the back area and the back key call finishPushActivity with currentActivity
     * instead of stepping back in the WebView.
     */
    private boolean fromJPush;
    private String currentActivity;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        super.initData();
        //是否来自极光推送
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        // If webView was not bound, no setting below is applied and no page is loaded; the two
        // extras above are still read.
        if (null == webView) {
            return;
        }
        // JavaScript and DOM storage are enabled for the loaded page, and LOAD_NO_CACHE makes each
        // load go to the network instead of the HTTP cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // WeiboWebViewClient drives the progress bar and intercepts the purchase and invitation
        // URLs.
        webView.setWebViewClient(new WeiboWebViewClient());
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        //兼容https
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The token is read from SpCache under access_token, defaulting to an empty string, and is
        // appended to the query as is.
        webView.loadUrl("https://dist.vipapp.example/vip/#/?token=" + SpCache.getInstance(mContext).get("access_token", ""));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_282828)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Back area: a screen opened from a push is closed through finishPushActivity; otherwise the
     * WebView steps back through its history, and the activity finishes only when no history is
     * left. The detail link opens WebviewActivity with the record title and a URL carrying the
     * same access token.
     */
    @OnClick({R.id.rl_back, R.id.tv_detail_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (fromJPush) {
                    finishPushActivity(currentActivity);
                } else {
                    if (webView.canGoBack()) {
                        // The cache mode is set again before each goBack so that the previous page
                        // is fetched from the network.
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.tv_detail_record:
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("commonTitle", getString(R.string.detail_record));
                intent.putExtra("commonUrl", "https://dist.vipapp.example/vipDetail/#/?token=" + SpCache.getInstance(mContext).get("access_token", ""));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // clearCache(true) also removes the WebView's disk files; the null check matches the one
        // in initData.
        if (null != webView) {
            webView.clearCache(true);
        }
        super.onDestroy();
    }

    /**
     * The back key is consumed only when the WebView has history. In that case a push-opened
     * screen is closed through finishPushActivity, and any other screen steps back. With no
     * history the key goes to the superclass, whatever fromJPush is.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (fromJPush) {
                finishPushActivity(currentActivity);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * Connects page loading to the progress bar, and turns two kinds of URL into native actions
     * instead of navigation.
     */
    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("task", "onPageFinished");
            // The timer is stopped and progress is reset to 0 so that the next onPageStarted
            // counts from zero; the bar is then set to 100 and hidden.
            if (mTimer != null) {
                mTimer.cancel();
            }
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("task", "onPageStarted");
            // 15000 ms at a 50 ms interval gives about 300 ticks. At one step per tick the bar
            // reaches 100 after about 100 ticks (roughly 5 s), unless the page finishes first.
            if (mTimer == null) {
                mTimer = new MyTimer(15000, 50);
            }
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("task", "shouldOverrideUrlLoading");
            // A URL for which Utils.getValue returns a non-empty span is handled as a purchase.
            // The value is parsed as an int and the dialog opens as a new purchase (renewInt
            // false); returning true stops the WebView from loading that URL.
            String value = Utils.getValue(url, "span");
            if (!TextUtils.isEmpty(value)) {
                int span = Integer.parseInt(value);
                showPayDialog(span, false);
                return true;
            }
            // Only this exact string opens InvitationActivity; any other URL falls through to the
            // default handling and loads in the WebView.
            if ("accessinvitepage://accessInvitePage?".equals(url)) {
                launchActivity(new Intent(mContext, InvitationActivity.class));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Simulated progress: ticks move the bar forward until progress reaches 100, and onFinish
     * hides the bar after 15 s if the page has not finished loading by then.
     */
    private class MyTimer extends CountDownTimer {

        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Post-increment trace: the bar shows 99, progress becomes 100, and the next tick
            // hides the bar; later ticks only keep it hidden.
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setProgress(progress++);
            }
        }

    }

    /**
     * 购买vip
     *
     * @param span
     */
    private void showPayDialog(int span, boolean renewInt) {
        // Every dialog starts from type 1 and reloads the payment modes from PayMethodUtils.
        PayMethod = 1;
        paymentModeBeans = PayMethodUtils.getInstance().getPaymentMode(mContext);//获取支付方式
        // A new BottomDialog replaces the field each time; the dismiss calls in the callbacks act
        // on whatever dialog the field holds at that moment.
        dialog = new BottomDialog();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                RecyclerView recyclerview = v.findViewById(R.id.recyclerview);
                TextView tv_payment_work = v.findViewById(R.id.tv_payment_work);
                RelativeLayout rl_close = v.findViewById(R.id.rl_close);
                tv_payment_work.setBackground(getDrawable(R.drawable.bg_affirm_rectangle));
                tv_payment_work.setTextColor(getColor(R.color.C7A4700));
                if (renewInt) {
                    tv_payment_work.setText(getString(R.string.renew_vip));
                } else {
                    tv_payment_work.setText(getString(R.string.buy_now));
                }
                recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                adapter = new PaymentModeAdapter(mContext, paymentModeBeans);
                recyclerview.setAdapter(adapter);
                // Single choice: only the tapped row is flagged as chosen, and its type becomes
                // PayMethod.
                adapter.setItemListener((view, position) -> {
                    for (int i = 0; i < paymentModeBeans.size(); i++) {
                        if (i == position) {
                            paymentModeBeans.get(i).setChoose(true);
                        } else {
                            paymentModeBeans.get(i).setChoose(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    PayMethod = paymentModeBeans.get(position).getType();
                });
                //确定按钮
                tv_payment_work.setOnClickListener(view -> {
                    // Types 1 to 4 are passed unchanged to createOrders, and any other PayMethod
                    // creates no order. The dialog is dismissed in both cases, while any request
                    // already sent keeps running.
                    if (PayMethod == 1) {
                        //微信支付
                        createOrders(1, span, renewInt);
                    } else if (PayMethod == 2) {
                        //支付宝支付
                        createOrders(2, span, renewInt);
                    } else if (PayMethod == 3) {
                        createOrders(3, span, renewInt);
                    } else if (PayMethod == 4) {
                        createOrders(4, span, renewInt);
                    }
                    if (null != dialog)
                        dialog.dismissDialogFragment();
                });
                rl_close.setOnClickListener(view -> {
                    if (null != dialog)
                        dialog.dismissDialogFragment();
                });
            }
        });
        dialog.setFinishListener(() -> {

        });
        dialog.setLayoutRes(R.layout.layout_bottom_pay);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);//外部是否可以点击
        dialog.show();
    }

    /**
     * 购买会员
     *
     * @param span
     * @param payment_method 支付方式 1 微信 2 支付宝
     */
    private void createOrders(int payment_method, int span, boolean renewBoolean) {
        // Example: span 12 paid by Alipay sends a JSON object with span 12 and payment_method 2.
        Map<String, Object> params = new HashMap<>();
        params.put("span", span);
        params.put("payment_method", payment_method);
        String param = JSON.toJSONString(params);
        PostRequest request = RxHttpUtils.post(YmApi.vipPurchase)
                .baseUrl(YmApi.BaseCommand)
                .upJson(param);
        // A failed request only shows the exception message, and no payment is started.
        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                // The raw response string is parsed. Code 200 starts payment for methods 1 and 2,
                // code 1002 logs the user out, and any other code shows the server's msg.
                JSONObject info = JSON.parseObject(stringCacheResult.data);
                int code = info.getInteger("code");
                if (200 == code) {
                    if (payment_method == 1) {
                        // WeChat needs the whole data object as a VipPursueBean; wxpay uses its
                        // payment part for the SDK request and its id for the later status query.
                        VipPursueBean vipPursueBean = JSON.toJavaObject(info.getJSONObject("data"), VipPursueBean.class);
                        wxpay(vipPursueBean);
                    } else if (payment_method == 2) {
                        // Alipay reads data.id for the later status query and data.payment.pay_url
                        // as the order string.
                        JSONObject data = info.getJSONObject("data");
                        int id = data.getInteger("id");
                        JSONObject payment = data.getJSONObject("payment");
                        String pay_url = payment.getString("pay_url");
                        alipay(pay_url, id);
                    } else if (payment_method == 3) {
                        Logger.d(info.toJSONString());
                    }
                } else if (1002 == code) {
                    // 1002 ends the session: every activity tracked by ActivityManagers is
                    // finished, the stored token is cleared, and LoginActivity is launched.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    //返回错误回调
                    String msg = info.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 查询订单状态
     *
     * @param id
     */
    private void vipPurchases(int id) {
        // The id is concatenated directly onto YmApi.vipPurchases, so that path must end where the
        // id belongs.
        GetRequest request = RxHttpUtils.get(YmApi.vipPurchases + id)
                .baseUrl(YmApi.BaseCommand);
        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject info = JSON.parseObject(stringCacheResult.data);
                int code = info.getInteger("code");
                if (200 == code) {
                    //发送订单完成的消息
                    EventBusUtils.post(new EventMessage.Builder<String>()
                            .setCode(9017)
                            .setFlag("")
                            .setEvent(null)
                            .create());
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    //返回错误回调
                    String msg = info.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 拉起微信支付
     *
     * @param vipPursueBean
     */
    private void wxpay(VipPursueBean vipPursueBean) {
        // Copies the server's payment fields one by one into the WeChat request; the package value
        // is the fixed Sign=WXPay that the WeChat app-pay SDK expects.
        VipPursueBean.PaymentBean payment = vipPursueBean.getPayment();
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setTimestamp(payment.getTimestamp());
        wxPayInfoImpli.setSign(payment.getSign());
        wxPayInfoImpli.setPrepayId(payment.getPrepay_id());
        wxPayInfoImpli.setPartnerid(payment.getPartner_id());
        wxPayInfoImpli.setAppid(payment.getAppid());
        wxPayInfoImpli.setNonceStr(payment.getNonce_str());
        wxPayInfoImpli.setPackageValue("Sign=WXPay");
        // On success the page is reloaded and the order status is queried with the id from the
        // create response; failure and cancel only show a toast.
        EasyPay.pay(wxPay, this, wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                webView.reload();
                vipPurchases(vipPursueBean.getId());
                showShortToast("支付成功");
            }

            @Override
            public void failed(int error, String errorMsg) {
                showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                showShortToast("支付取消");
            }
        });
    }

    /**
     * 支付宝充值
     *
     * @param pay_url
     */
    private void alipay(String pay_url, int id) {
        // pay_url becomes the Alipay order info string; id is used only for the vipPurchases query
        // after a successful payment.
        AliPay pay = new AliPay();
        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
        alipayInfoImpli.setOrderInfo(pay_url);
        EasyPay.pay(pay, this, alipayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                webView.reload();
                vipPurchases(id);
                showShortToast("支付成功");
            }

            @Override
            public void failed(int error, String errorMsg) {
                showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                showShortToast("支付取消");
            }
        });
    }


}
