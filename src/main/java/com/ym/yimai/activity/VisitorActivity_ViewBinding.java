/*
 * Binds VisitorActivity's toolbar_v, recyclerview and iv_no_data fields to the views with the same
 * ids under a root view, and clears them again in unbind.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class VisitorActivity_ViewBinding implements Unbinder {
  private VisitorActivity target;

  /**
   * Uses the activity window's decor view as the root, so the ids are looked up across the whole
   * window.
   */
  public VisitorActivity_ViewBinding(VisitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorActivity_ViewBinding(VisitorActivity target, View source) {
    this.target = target;

    target.toolbar_v = Utils.findRequiredViewAsType(source, R.id.toolbar_v, "field 'toolbar_v'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    VisitorActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_v = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
