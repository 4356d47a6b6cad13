/*
 * Binds a toolbar, a web view and a progress bar to the fields of a NoticeDetailWebActivity.
 * unbind() clears all three and throws if the binding was already released.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class NoticeDetailWebActivity_ViewBinding implements Unbinder {
  private NoticeDetailWebActivity target;

  public NoticeDetailWebActivity_ViewBinding(NoticeDetailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailWebActivity_ViewBinding(NoticeDetailWebActivity target, View source) {
    this.target = target;

    target.ym_toobar_a = Utils.findRequiredViewAsType(source, R.id.ym_toobar_a, "field 'ym_toobar_a'", YmToolbar.class);
    // The web view and progress bar are read from ids that differ from their field names,
    // R.id.webview and R.id.pb_progressbar.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NoticeDetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar_a = null;
    target.webView = null;
    target.progressbar = null;
  }
}
