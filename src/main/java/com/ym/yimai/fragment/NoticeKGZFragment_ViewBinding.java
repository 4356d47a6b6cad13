/*
 * Connects a NoticeKGZFragment to its layout by assigning the recycler view and the no-data image
 * found by id. unbind releases both references, and calling it a second time throws.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeKGZFragment_ViewBinding implements Unbinder {
  private NoticeKGZFragment target;

  public NoticeKGZFragment_ViewBinding(NoticeKGZFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception raised when this required view cannot be
    // found or cast.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeKGZFragment target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
