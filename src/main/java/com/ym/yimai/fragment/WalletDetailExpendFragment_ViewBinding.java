/*
 * Connects WalletDetailExpendFragment's two view fields to views under a given root view, and
 * clears them again. The constructor finds each view by id and casts it, failing if either is
 * missing. unbind drops its reference to the target before nulling the fields, so a second unbind
 * throws.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class WalletDetailExpendFragment_ViewBinding implements Unbinder {
  private WalletDetailExpendFragment target;

  public WalletDetailExpendFragment_ViewBinding(WalletDetailExpendFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_w, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletDetailExpendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
