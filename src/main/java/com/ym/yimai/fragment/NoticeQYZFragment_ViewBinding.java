/*
 * Looks up a NoticeQYZFragment's recycler view and no-data image by id and assigns them to its
 * fields. unbind detaches them afterwards and rejects a repeated call.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeQYZFragment_ViewBinding implements Unbinder {
  private NoticeQYZFragment target;

  public NoticeQYZFragment_ViewBinding(NoticeQYZFragment target, View source) {
    this.target = target;

    // The lookup throws if R.id.recyclerview is missing from source or is not a
    // CustomRecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeQYZFragment target = this.target;
    // Only the first unbind proceeds, because it sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
