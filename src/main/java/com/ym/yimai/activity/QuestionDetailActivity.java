/*
 * Shows one question page in a WebView, built from the qaId extra and the stored access_token
 * passed as query parameters. WeiboWebViewClient and MyTimer share the progress counter and the
 * progress bar. A page start starts the timer, which raises the bar by one step every 50 ms. A
 * page finish cancels the timer, resets the counter and hides the bar. The back key first steps
 * back through the WebView history before it closes the activity.
 */
package com.ym.yimai.activity;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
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

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pb_progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ym_toobar)
    YmToolbar ym_toobar;
    /**
     * Defaults to 0 when the Intent has no qaId extra.
     */
    private int qaId;
    /**
     * Created on the first page start and reused for later pages; each start restarts its 15 s
     * countdown.
     */
    private MyTimer mTimer;
    /**
     * Shared by the timer and the client: raised once per tick, reset to 0 when a page finishes,
     * set to 100 when the countdown ends.
     */
    private int progress = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        ym_toobar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qaId = getIntent().getIntExtra("qaId", 0);
        // Stops setup when the WebView binding is missing, so no page is loaded.
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WeiboWebViewClient());
        webView.getSettings().setSavePassword(false);
        // Requests skip the HTTP cache, so each load fetches fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Lets an https page load some http resources that the stricter default would block.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl("https://share.example/question/#/?id=" + qaId + "&token=" + SpCache.getInstance(mContext).get("access_token", ""));


    }

    @Override
    protected void onDestroy() {
        // Passing true clears the disk cache files as well as the in-memory cache.
        if (webView != null) {
            webView.clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves within the page history while there is one; once history is empty, the
        // default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//到返回的时候取消缓存
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("task", "onPageFinished");
            // The timer may still be null if the page finished before any start callback.
            if (mTimer != null) {
                mTimer.cancel();
            }
            // Resetting the counter lets the next page's bar start again from 0.
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("task", "onPageStarted");
            // 15000 ms at 50 ms per tick gives up to 300 ticks; one step per tick reaches 100
            // after about 100 ticks, roughly 5 s.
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

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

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
            // Once the counter reaches 100 the bar is hidden and later ticks only hide it again.
            // Otherwise the bar gets the current value and the counter then grows by 1, so 99 is
            // shown before the counter becomes 100.
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setProgress(progress++);
            }
        }
    }

}
