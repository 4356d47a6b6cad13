/*
 * Fills and clears the three view fields of MeasurementsAdapter.MyViewHolder. The constructor
 * looks each view up by id inside the row's root view, and unbind releases them again.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class MeasurementsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MeasurementsAdapter.MyViewHolder target;

  public MeasurementsAdapter$MyViewHolder_ViewBinding(MeasurementsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
  }

  @Override
  public void unbind() {
    MeasurementsAdapter.MyViewHolder target = this.target;
    // Because target is set to null on the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.v_bottom = null;
    target.v_top = null;
  }
}
