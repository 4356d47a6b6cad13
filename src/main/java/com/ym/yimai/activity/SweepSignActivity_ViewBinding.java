/*
 * Connects SweepSignActivity's toolbar and image fields to views found under a root view, and
 * clears them again in unbind; the one-argument constructor uses the window's decor view as that
 * root.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class SweepSignActivity_ViewBinding implements Unbinder {
  private SweepSignActivity target;

  public SweepSignActivity_ViewBinding(SweepSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SweepSignActivity_ViewBinding(SweepSignActivity target, View source) {
    this.target = target;

    target.toobar_c = Utils.findRequiredViewAsType(source, R.id.toobar_s, "field 'toobar_c'", YmToolbar.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
  }

  @Override
  public void unbind() {
    SweepSignActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_c = null;
    target.iv_scan = null;
  }
}
