/*
 * Binds ReferNoticeFragment's list and empty-image fields to views in the given root, failing if
 * either id is missing or has the wrong type, and clears both fields on unbind.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class ReferNoticeFragment_ViewBinding implements Unbinder {
  private ReferNoticeFragment target;

  public ReferNoticeFragment_ViewBinding(ReferNoticeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReferNoticeFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
