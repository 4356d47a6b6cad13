/*
 * Wires a NoticeDYFFragment's recyclerview and iv_no_data fields to views found by id in source.
 * unbind nulls both fields and may run only once per binding.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeDYFFragment_ViewBinding implements Unbinder {
  private NoticeDYFFragment target;

  public NoticeDYFFragment_ViewBinding(NoticeDYFFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the view is missing or of the wrong class, so a bad layout
    // fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeDYFFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
