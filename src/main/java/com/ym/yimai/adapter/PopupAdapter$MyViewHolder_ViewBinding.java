/*
 * Binds the one TextView of a PopupAdapter.MyViewHolder to the tv_text view through ButterKnife
 * and clears it on unbind. A second unbind throws IllegalStateException because target is cleared
 * first.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class PopupAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PopupAdapter.MyViewHolder target;

  public PopupAdapter$MyViewHolder_ViewBinding(PopupAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
