/*
 * Links BankListActivty's toolbar, CustomRecyclerView and empty-state ImageView fields to the
 * views with matching ids, and nulls them on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class BankListActivty_ViewBinding implements Unbinder{
  private BankListActivty target;

  public BankListActivty_ViewBinding(BankListActivty target) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BankListActivty_ViewBinding(BankListActivty target, View source) {
    this.target = target;

    target.toobar_l = Utils.findRequiredViewAsType(source, R.id.toobar_l, "field 'toobar_l'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankListActivty target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_l = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
