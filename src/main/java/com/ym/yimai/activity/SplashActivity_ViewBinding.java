/*
 * Connects SplashActivity to its layout: the constructor finds the image, the skip label and the
 * version label by id under the given root and stores them in the activity's fields. Clicks on the
 * skip label are routed to onClick through a debouncing listener. unbind nulls the fields and
 * removes that listener; it clears the target first, so a second call throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvJumpView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view makes the whole window the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash = null;
    target.tv_jump = null;
    target.tv_version = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
