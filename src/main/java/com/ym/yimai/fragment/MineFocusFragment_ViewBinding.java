/*
 * Connects MineFocusFragment's recyclerview and iv_no_data fields to views found by id under the
 * given root view, and clears them again on unbind.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class MineFocusFragment_ViewBinding implements Unbinder {
  private MineFocusFragment target;

  public MineFocusFragment_ViewBinding(MineFocusFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFocusFragment target = this.target;
    // A second unbind call throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
