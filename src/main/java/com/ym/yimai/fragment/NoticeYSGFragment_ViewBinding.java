/*
 * Fills NoticeYSGFragment's list and no-data image fields from views found by id under the given
 * root, and clears them on unbind.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeYSGFragment_ViewBinding implements Unbinder {
  private NoticeYSGFragment target;

  public NoticeYSGFragment_ViewBinding(NoticeYSGFragment target, View source) {
    this.target = target;

    // The lookup fails and reports the field name if the id is absent or the view has a different
    // type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeYSGFragment target = this.target;
    // A repeated unbind throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
