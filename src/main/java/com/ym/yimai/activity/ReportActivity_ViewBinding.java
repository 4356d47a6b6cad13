/*
 * Binds the report screen's toolbar, category grid, description box and submit button, and clears
 * them on unbind, which may run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // The field ymToolbar is bound to the view with id toolbar_c; the quoted name in any error
    // message is the field name, not the id.
    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
    target.recyclerview_type = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerview_type'", RecyclerView.class);
    target.et_complaint = Utils.findRequiredViewAsType(source, R.id.et_complaint, "field 'et_complaint'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.recyclerview_type = null;
    target.et_complaint = null;
    target.tv_submit = null;
  }
}
