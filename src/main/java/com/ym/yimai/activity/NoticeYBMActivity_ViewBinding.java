/*
 * Binds the toolbar, recycler view and empty-state image of NoticeYBMActivity's layout to the
 * activity's fields, then releases them in unbind(). Views are found under the window decor view
 * unless a root view is passed, and each lookup throws if its id is absent or the view has another
 * type.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeYBMActivity_ViewBinding implements Unbinder {
  private NoticeYBMActivity target;

  public NoticeYBMActivity_ViewBinding(NoticeYBMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeYBMActivity_ViewBinding(NoticeYBMActivity target, View source) {
    this.target = target;

    target.toobar_e = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_e'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeYBMActivity target = this.target;
    // Because target is cleared before the fields, unbind() is single-use and a repeat call ends
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_e = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
