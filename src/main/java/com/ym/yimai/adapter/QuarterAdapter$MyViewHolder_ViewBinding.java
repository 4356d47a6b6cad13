/*
 * Wires the two views of a QuarterAdapter.MyViewHolder with ButterKnife's Unbinder pattern. The
 * constructor looks up tv_name and rl_item in the item view and assigns them to the holder,
 * failing if either view is missing or has the wrong type. unbind then clears both fields.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class QuarterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QuarterAdapter.MyViewHolder target;

  public QuarterAdapter$MyViewHolder_ViewBinding(QuarterAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuarterAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.rl_item = null;
  }
}
