/*
 * Shows a signing notice page in a WebView and lets the user either leave or sign. initData reads
 * the application id, policy id and isMore flag from the launching Intent. It then loads the page
 * with the stored access token and the application id, and WeiboWebViewClient feeds a timer-driven
 * progress bar while the page loads. Tapping the sign button posts the policy id to the server; on
 * success it opens NoticePayActivity with the same application id, posts an event and closes.
 * isSign is shared between the request callback and both back paths, which post the event only
 * once signing has succeeded.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.YmToolbar;

import java.util.HashMap;
import java.util.Map;

public class SigningNoticeActivity extends BaseActivity {
    @BindView(R.id.toolbar_web)
    YmToolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pb_progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_i_think)
    TextView tv_i_think;
    @BindView(R.id.tv_sign)
    TextView tv_sign;

    /**
     * Created on the first page start and reused for later loads; onPageFinished cancels it.
     */
    private MyTimer mTimer;
    /**
     * Percent value fed to the progress bar one step per timer tick; onPageFinished sets it back
     * to 0 and onFinish sets it to 100.
     */
    private int progress = 0;
    /**
     * Set only when the sign request returns code 200; the toolbar back button and the back key
     * post the event only while this is true.
     */
    private boolean isSign = false;
    /**
     * Read from the "Appl_id" extra, default 0; it goes into the page URL and is forwarded to
     * NoticePayActivity.
     */
    private int Appl_id;
    private boolean isMore;
    /**
     * Read from the "policy_id" extra, default 0; it is the only value sent in the sign request.
     */
    private int policy_id;

    /**
     * Simulates load progress. With the 15 s span and 50 ms interval set in onPageStarted, each
     * tick adds 1, so the bar reaches 100 after about 100 ticks, roughly 5 s, and later ticks only
     * keep it hidden.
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
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);

            } else {

                // Post-increment: the bar shows the current value and the next tick shows one
                // more, e.g. 0, 1, 2 … up to 99 before the hide branch runs.
                progressbar.setProgress(progress++);
            }
        }
    }

    /**
     * Sends the policy id as a JSON body such as {"id":12} and branches on the server's "code"
     * field: 200 moves on to payment, 1002 returns to login, and anything else shows the server's
     * "msg".
     */
    private void policyInfoCooperation() {
        Map<String, Integer> mData = new HashMap<>();
        mData.put("id", policy_id);
        PostRequest post = RxHttpUtils.post(YmApi.jobsSignCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(mData));
        post.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> mDataCacheResult) {
                JSONObject jsonObject = JSON.parseObject(mDataCacheResult.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    // Set before finish so the field matches the event posted just below.
                    isSign = true;
                    Intent intent = new Intent(mContext, NoticePayActivity.class);
                    intent.putExtra("Appl_id", Appl_id);
                    // isPrepare is always true from this screen, while isMore is passed through
                    // unchanged from the launching Intent.
                    intent.putExtra("isPrepare", true);
                    intent.putExtra("isMore", isMore);
                    startActivity(intent);
                    // The event is posted here directly because finish follows at once, so the
                    // back paths that check isSign never run after a successful signing.
                    callBack();
                    finish();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    // All open activities are closed and the stored token is emptied before login
                    // opens, so the login screen starts without a stored token.
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                    Logger.d(msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_portrait_rights;
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar.setCenterText(getString(R.string.notice_sign));
        // Toolbar back mirrors onBackPressed: the event is posted only after a successful signing.
        toolbar.setBackListener(v -> {
            if (isSign) {
                callBack();
            }
            finish();
        });
        tv_sign.setText(getString(R.string.notice_sign_pay));
        // Extras are read before the null check below, so the sign request and the payment
        // hand-off still get them if the WebView is absent.
        isMore = getIntent().getBooleanExtra("isMore", false);
        Appl_id = getIntent().getIntExtra("Appl_id", 0);
        policy_id = getIntent().getIntExtra("policy_id", 0);
        if (webView == null) {
            return;
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WeiboWebViewClient());
        webView.getSettings().setSavePassword(false);
        // Pages are always fetched from the network, while DOM storage stays on for the page's own
        // scripts.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The stored access token and application id are passed in the fragment's query; with no
        // stored token the token parameter is empty.
        webView.loadUrl("https://dist.app-portal.example/signed/#/?token=" + SpCache.getInstance(mContext).get("access_token", "") + "&id=" + Appl_id);
    }

    private void callBack() {
        // Posts an event with code 9017, an empty flag and no payload.
        EventBusUtils.post(new EventMessage.Builder<>().setCode(9017).setFlag("").setEvent(null).create());
    }

    /**
     * Maps page-load callbacks onto the timer and the progress bar.
     */
    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("task", "onPageFinished");
            // Cancelling stops further ticks from redrawing the bar after the page is shown.
            if (mTimer != null) {
                mTimer.cancel();
            }
            // Reset so that the next page start counts up from 0 again.
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("task", "onPageStarted");
            if (mTimer == null) {
                mTimer = new MyTimer(15 * 1000, 50);
            }
            // Starting an existing timer begins its 15 s span again; progress itself is not reset
            // here.
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("task", "shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (isSign) {
            callBack();
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_i_think, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_think:
                // Closes without sending the sign request or posting the event.
                finish();
                break;
            case R.id.tv_sign:
                policyInfoCooperation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Passing true also removes the WebView's disk cache files, on top of the
            // LOAD_NO_CACHE mode used while loading.
            webView.clearCache(true);//清除缓存
        }
        super.onDestroy();
    }
}
