/*
 * Wires RatingRemainFragment's recycler view and no-data image to views in the inflated layout by
 * id, and nulls them again on unbind. Binding fails if a view is missing or has the wrong type.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class RatingRemainFragment_ViewBinding implements Unbinder {
  private RatingRemainFragment target;

  public RatingRemainFragment_ViewBinding(RatingRemainFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    RatingRemainFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
