/*
 * Connects SearchProfessionAdapter.MyViewHolder to its row: the constructor finds tv_text in the
 * source view and stores it in mText, throwing if it is absent or not a TextView.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class SearchProfessionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchProfessionAdapter.MyViewHolder target;

  public SearchProfessionAdapter$MyViewHolder_ViewBinding(
      SearchProfessionAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchProfessionAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
