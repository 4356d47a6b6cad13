/*
 * Shows an experience detail web page in a WebView, built from the experience id passed in the
 * intent and the stored access token. WeiboWebViewClient drives a fake progress bar: a page start
 * runs MyTimer, whose 50 ms ticks each raise the bar by one. A page finish cancels the timer,
 * resets the counter and hides the bar. The timer, the counter and the progress bar are shared
 * between the client callbacks and the timer, all on the main thread.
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
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.YmToolbar;

public class ExperienceDetailActivity extends BaseActivity {



    @BindView(R.id.toolabr_e)
    YmToolbar toolabr_e;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.pb_progressbar)
    ProgressBar progressbar;

    /**
     * Created on the first page start and reused for later pages; stays null until then.
     */
    private MyTimer mTimer;
    /**
     * Fake progress from 0 to 100, raised by onTick and reset to 0 when a page finishes.
     */
    private int progress = 0;

    private int experienceId;


    @Override
    protected void initData() {
        super.initData();
        toolabr_e.setCenterText(getString(R.string.experience_detail));
        toolabr_e.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the extra is absent the id defaults to 0, and 0 is then put into the URL.
        experienceId = getIntent().getIntExtra("experienceId", 0);

        // Returns before any WebView setup or loading when the view was not bound.
        if (webView == null)return;

        webView.getSettings().setJavaScriptEnabled(true);
        // Renders the WebView on a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //  设置Web视图
        webView.setWebViewClient(new WeiboWebViewClient());

        // 禁用密码保存
        webView.getSettings().setSavePassword(false);

        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 支持缓存
        webView.getSettings().setAppCacheEnabled(true);

        // 启用Dom存储
        webView.getSettings().setDomStorageEnabled(true);

        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());

        //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //如果是https的话加载http图片
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The token comes from SpCache under "access_token"; if nothing is stored it falls back to
        // an empty value, so the page gets an empty token parameter.
        webView.loadUrl("https://web.app.example/experience/#/?id=" + experienceId + "&token=" + SpCache.getInstance(mContext).get("access_token",""));
    }




    @Override
    protected void onDestroy() {
        if (webView != null){
            // Passing true also deletes the disk cache files, not just the in-memory cache.
            webView.clearCache(true);
        }
        super.onDestroy();
    }

    /**
     * Ties page load events to the progress bar and the timer.
     */
    private class WeiboWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("task","onPageFinished");
            // The timer may still be null if a finish arrives without a prior start.
            if (mTimer !=null){
                mTimer.cancel();
            }
            // Resetting here makes the next page's bar start from 0.
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("task","onPageStarted");
            // The timer is built lazily with a 15000 ms length and 50 ms ticks.
            if (mTimer==null){
                mTimer = new MyTimer(15000,50);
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转
            Logger.d("task","shouldOverrideUrlLoading");
            Utils.getValue(url,"status");
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The int-code overload is the callback older API levels use; the request-based one
            // above covers newer levels.
            Logger.d(errorCode);
        }
    }


    /**
     * Runs for at most 15 s, ticking every 50 ms, to animate the bar while a page loads.
     */
    private class MyTimer extends CountDownTimer {

        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Marks the bar complete when the 15 s run out without a page finish.
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: progress reaches 100 after 100 ticks (about 5 s); the bar then shows 99 and
            // is hidden on the next tick.
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                // The post-increment shows the old value, so the first tick sets 0 and the counter
                // becomes 1.
                progressbar.setProgress(progress++);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_detail;
    }


}
