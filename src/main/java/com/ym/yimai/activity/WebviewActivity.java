/*
 * Loads the url passed in the intent into a WebView with JavaScript and DOM storage enabled, and
 * drives a progress bar from load progress. The Back button walks back through the page history
 * before it leaves the activity.
 */
package com.ym.yimai.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

/**
 * 通用网页：标题和地址由 extra "commonTitle"、"commonUrl" 传入（协议、隐私政策、规则、广告链接等）。
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        super.initData();
        YmToolbar toolbar = findViewById(R.id.toobar);
        webView = findViewById(R.id.webview);
        progressbar = findViewById(R.id.pb_progressbar);
        String title = getIntent().getStringExtra("commonTitle");
        // A missing title extra gives an empty toolbar title instead of null.
        toolbar.setCenterText(title == null ? "" : title);
        toolbar.setBackListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // The bar is shown while progress is below 100 and hidden at 100. For example, 45
                // shows it and 100 hides it.
                progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("commonUrl");
        // Without a url extra nothing is loaded, and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the previous web page; the activity closes only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
