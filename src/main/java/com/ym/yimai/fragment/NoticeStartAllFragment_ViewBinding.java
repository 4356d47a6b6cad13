/*
 * Links the two view fields of NoticeStartAllFragment to views found by id under the given root,
 * and clears them again on unbind.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class NoticeStartAllFragment_ViewBinding implements Unbinder {
  private NoticeStartAllFragment target;

  public NoticeStartAllFragment_ViewBinding(NoticeStartAllFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the stated type, and names the field in the
    // error if it is not.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeStartAllFragment target = this.target;
    // A second unbind throws, because the target is dropped after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
