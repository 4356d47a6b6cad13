/*
 * Binds ViewApplyListActivity's seven view fields from the given root; findRequiredViewAsType
 * throws if any id is missing or has the wrong type. It attaches no click listeners because the
 * activity declares no @OnClick method. unbind clears the target and all seven fields and throws
 * on a second call.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class ViewApplyListActivity_ViewBinding implements Unbinder {
  private ViewApplyListActivity target;

  public ViewApplyListActivity_ViewBinding(ViewApplyListActivity target) {
    // The window's decor view serves as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ViewApplyListActivity_ViewBinding(ViewApplyListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", CssTextView.class);
    // The field tv_title binds to the id tv_titles, so renaming either one means keeping this
    // pairing in step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_title'", LastLineSpaceTextView.class);
    target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", LastLineSpaceTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewApplyListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_role = null;
    target.tv_title = null;
    target.tv_working_time = null;
    target.tv_num = null;
    target.tv_workplace = null;
    target.recyclerview = null;
  }
}
