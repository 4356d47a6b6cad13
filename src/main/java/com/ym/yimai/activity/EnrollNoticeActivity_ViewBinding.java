/*
 * Finds the three views of EnrollNoticeActivity by id and stores them in its fields, failing at
 * once if any id is missing or has the wrong type. unbind nulls those fields again.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class EnrollNoticeActivity_ViewBinding implements Unbinder {
  private EnrollNoticeActivity target;

  public EnrollNoticeActivity_ViewBinding(EnrollNoticeActivity target) {
    // With no root view given, lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EnrollNoticeActivity_ViewBinding(EnrollNoticeActivity target, View source) {
    this.target = target;

    target.toobar_e = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_e'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnrollNoticeActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_e = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
