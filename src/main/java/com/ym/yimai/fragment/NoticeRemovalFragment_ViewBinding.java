/*
 * Sets NoticeRemovalFragment's recyclerview and iv_no_data fields to views found by id under the
 * given root. The lookup fails if either view is missing or of the wrong type. unbind nulls both
 * fields and may be called only once.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class NoticeRemovalFragment_ViewBinding implements Unbinder {
  private NoticeRemovalFragment target;

  public NoticeRemovalFragment_ViewBinding(NoticeRemovalFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeRemovalFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
