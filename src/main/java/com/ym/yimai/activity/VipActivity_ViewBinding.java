/*
 * Wires VipActivity to its layout. The constructor looks up four views by id, assigns them to the
 * activity's fields, and sends clicks on the back area and the detail link to VipActivity.onClick
 * through debouncing listeners. unbind undoes this and may run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View rlBackView;

  private View tvDetailRecordView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout. The view
    // is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_record, "field 'tv_detail_record' and method 'onClick'");
    target.tv_detail_record = Utils.castView(view, R.id.tv_detail_record, "field 'tv_detail_record'", TextView.class);
    tvDetailRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_detail_record = null;
    target.webView = null;
    target.progressbar = null;

    // Listeners are cleared so that the views no longer hold a reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDetailRecordView.setOnClickListener(null);
    tvDetailRecordView = null;
  }
}
