/*
 * Binds the toolbar, WebView and progress bar of ExperienceDetailActivity by id and clears them
 * again in unbind. It registers no listeners.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class ExperienceDetailActivity_ViewBinding implements Unbinder {

    private ExperienceDetailActivity target;

    public ExperienceDetailActivity_ViewBinding(ExperienceDetailActivity target) {
        // The decor view is the root for the lookups, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ExperienceDetailActivity_ViewBinding(ExperienceDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids makes construction fail.
        target.toolabr_e = Utils.findRequiredViewAsType(source, R.id.toolabr_e, "field 'toolabr_e'", YmToolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ExperienceDetailActivity target = this.target;
        // Guards against a second unbind, which throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolabr_e = null;
        target.webView = null;
        target.progressbar = null;
    }
}
