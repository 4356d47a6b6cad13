/*
 * Connects a ComplaintAdapter holder to its row layout by finding the text view with id tv_text
 * and storing it as mText. unbind releases that reference and throws if it is called a second
 * time.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class ComplaintAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ComplaintAdapter.MyViewHolder target;

  public ComplaintAdapter$MyViewHolder_ViewBinding(ComplaintAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
