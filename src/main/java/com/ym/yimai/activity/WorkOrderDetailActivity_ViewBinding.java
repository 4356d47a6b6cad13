/*
 * Binds the activity's toobar_w field to the R.id.toobar_w view found under a root view, and
 * clears it again on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  private WorkOrderDetailActivity target;

  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
    // With no root view given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target, View source) {
    this.target = target;

    target.toobar_w = Utils.findRequiredViewAsType(source, R.id.toobar_w, "field 'toobar_w'", YmToolbar.class);
  }

  @Override
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_w = null;
  }
}
