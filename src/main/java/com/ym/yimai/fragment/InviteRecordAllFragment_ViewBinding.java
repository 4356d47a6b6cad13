/*
 * Fills the fragment's recyclerview and iv_no_data fields from the layout views with those ids
 * when constructed, throwing if either is missing or has another type. unbind nulls both fields.
 * The target reference is cleared on the first unbind, so a repeat call throws
 * IllegalStateException.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class InviteRecordAllFragment_ViewBinding implements Unbinder {
  private InviteRecordAllFragment target;

  public InviteRecordAllFragment_ViewBinding(InviteRecordAllFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteRecordAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
