/*
 * Butter Knife binder that finds the toolbar and the return text view in the activity's view tree
 * and assigns them to its fields, and sets them back to null on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class ReportResultActivity_ViewBinding implements Unbinder {
  private ReportResultActivity target;

  public ReportResultActivity_ViewBinding(ReportResultActivity target) {
    // With no source view given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReportResultActivity_ViewBinding(ReportResultActivity target, View source) {
    this.target = target;

    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
    target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportResultActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.tv_return = null;
  }
}
