/*
 * Binds the fragment's RecyclerView and empty-state ImageView by id when it is constructed, and
 * fails if either view is missing or has another type. unbind nulls both fields, and a second
 * unbind throws because target is already cleared.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class InviteRecordWaitFragment_ViewBinding implements Unbinder {
  private InviteRecordWaitFragment target;

  public InviteRecordWaitFragment_ViewBinding(InviteRecordWaitFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteRecordWaitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
