/*
 * Binds WalletDetailAllFragment's list field to the view with id recyclerview_w and its empty
 * image to iv_no_data; each lookup fails on a missing or wrongly typed view. unbind clears both
 * fields and throws if called a second time.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class WalletDetailAllFragment_ViewBinding implements Unbinder {
  private WalletDetailAllFragment target;

  public WalletDetailAllFragment_ViewBinding(WalletDetailAllFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_w, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletDetailAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
