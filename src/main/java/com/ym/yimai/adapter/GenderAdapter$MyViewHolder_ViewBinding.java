/*
 * Binds tv_text into GenderAdapter.MyViewHolder.mText on construction and sets it back to null on
 * unbind, which throws if called a second time.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class GenderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GenderAdapter.MyViewHolder target;

  public GenderAdapter$MyViewHolder_ViewBinding(GenderAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    GenderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
