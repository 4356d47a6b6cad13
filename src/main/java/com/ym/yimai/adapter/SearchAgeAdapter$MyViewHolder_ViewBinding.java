/*
 * Connects SearchAgeAdapter.MyViewHolder to its row: the constructor finds tv_text in the source
 * view and stores it in mText, throwing if it is missing or not a TextView.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class SearchAgeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAgeAdapter.MyViewHolder target;

  public SearchAgeAdapter$MyViewHolder_ViewBinding(SearchAgeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAgeAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
