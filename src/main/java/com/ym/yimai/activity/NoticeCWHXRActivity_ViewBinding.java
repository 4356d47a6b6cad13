/*
 * Binds a toolbar, a recycler list and an empty-data image to the fields of a NoticeCWHXRActivity.
 * unbind() clears them again and may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeCWHXRActivity_ViewBinding implements Unbinder {
  private NoticeCWHXRActivity target;

  public NoticeCWHXRActivity_ViewBinding(NoticeCWHXRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeCWHXRActivity_ViewBinding(NoticeCWHXRActivity target, View source) {
    this.target = target;

    target.toobar_e = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_e'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeCWHXRActivity target = this.target;
    // If the binding has already been released, the target is null and this throws. The fields are
    // left as they are in that case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_e = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
