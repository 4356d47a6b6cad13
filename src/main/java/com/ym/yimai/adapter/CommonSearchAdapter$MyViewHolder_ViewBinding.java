/*
 * Connects a CommonSearchAdapter holder to its row layout. The constructor finds the text view
 * with id tv_text and stores it as mText, and unbind nulls it out; a second unbind call throws
 * IllegalStateException.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class CommonSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommonSearchAdapter.MyViewHolder target;

  public CommonSearchAdapter$MyViewHolder_ViewBinding(CommonSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonSearchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
