/*
 * Shows the invitation-record web page in a WebView, with a simulated progress bar. initData sets
 * up the toolbar back button, configures the WebView and loads the page with the stored access
 * token added to the URL. The WebViewClient starts the shared MyTimer when a page starts, and the
 * timer moves the bar one step per tick. When the page finishes, the client stops the timer and
 * hides the bar. The progress and mTimer fields are shared between the client and the timer.
 */
package com.ym.yimai.activity;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.widget.YmToolbar;

public class InviteRecordActivity extends BaseActivity {
    @BindView(R.id.toobar)
    YmToolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pb_progressbar)
    ProgressBar progressbar;
    /**
     * Simulated progress from 0 to 100; the timer raises it, onFinish sets it to 100 and
     * onPageFinished resets it to 0.
     */
    private int progress = 0;
    private MyTimer mTimer;

    @Override
    protected void initData() {
        super.initData();
        toolbar.setCenterText(getString(R.string.invite_record));
        toolbar.setBackListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        InviteRecordActivity.this.finish();
                                    }
                                }
        );
        // Returning here also skips the URL load, so only the toolbar is set up.
        if (webView == null)
            return;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WeiboWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setSavePassword(false);// 设置不保存密码

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // 允许 https 页面加载 http 内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The token is read from SpCache with an empty-string default and placed after the '#', in
        // the fragment, where the page's script can read it.
        webView.loadUrl("https://web.appsite.example/inviteRecord/#/?token=" + SpCache.getInstance(mContext).get("access_token", ""));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    /**
     * Drives the progress bar from page load events and logs errors, while keeping WebView's
     * default URL handling.
     */
    private class WeiboWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Logger.d("task", "onPageFinished");
            if (mTimer != null)
                mTimer.cancel();
            // Resetting to 0 lets the next page start counting from the bottom again.
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Logger.d("task", "onPageStarted");
            if (mTimer == null) {
                // Created once and then reused: 15 s with a 50 ms interval allows up to 300 ticks,
                // more than the 100 steps the bar needs.
                mTimer = new MyTimer(15 * 1000, 50);
            }
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.d(error.getDescription());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("task", "shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d(errorCode);
        }
    }

    /**
     * The bar advances on a fixed schedule, whatever the real load state of the page.
     */
    private class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // If the full 15 s pass without onPageFinished, progress is marked complete and the
            // bar is hidden anyway.
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Because of the post-increment, the first 100 ticks show 0 to 99, about 5 s at 50 ms;
            // the 101st tick sees 100 and hides the bar, and later ticks just hide it again.
            if (progress == 100)
                progressbar.setVisibility(View.GONE);
            else progressbar.setProgress(progress++);
        }
    }

}
