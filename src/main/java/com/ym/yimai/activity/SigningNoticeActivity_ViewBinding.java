/*
 * Connects SigningNoticeActivity to its layout. The constructor finds each view by id under the
 * given root and stores it in the activity's field, and both buttons route clicks to the
 * activity's onClick. The two button views are also kept here so unbind can remove their
 * listeners; unbind clears the target first, so a second call throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class SigningNoticeActivity_ViewBinding implements Unbinder {
  private SigningNoticeActivity target;

  private View tvIThinkView;
  private View tvSignView;

  public SigningNoticeActivity_ViewBinding(SigningNoticeActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SigningNoticeActivity_ViewBinding(final SigningNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_web, "field 'toolbar'", YmToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'progressbar'", ProgressBar.class);
    // Fetched as a plain View first so the same object can be cast into the field, kept for unbind
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_i_think, "field 'tv_i_think' and method 'onClick'");
    target.tv_i_think = Utils.castView(view, R.id.tv_i_think, "field 'tv_i_think'", TextView.class);
    tvIThinkView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // processed, which limits repeated sign requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SigningNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.progressbar = null;
    target.tv_i_think = null;
    target.tv_sign = null;

    tvIThinkView.setOnClickListener(null);
    tvIThinkView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
