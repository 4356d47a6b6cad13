/*
 * Connects QuestionDetailActivity's toolbar, WebView and progress bar to their views by id and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view,
 * so the layout must already be set.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
    private QuestionDetailActivity target;

    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup fail, naming the quoted field.
        target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.ym_toobar, "field 'ym_toobar'", YmToolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        QuestionDetailActivity target = this.target;
        // A second unbind fails, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ym_toobar = null;
        target.webView = null;
        target.progressbar = null;
    }
}
