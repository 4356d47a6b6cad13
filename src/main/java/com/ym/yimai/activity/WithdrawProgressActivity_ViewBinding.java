/*
 * Binds WithdrawProgressActivity's five view fields from the layout and clears them on unbind;
 * each lookup is required, so a missing view or a wrong type makes binding fail.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class WithdrawProgressActivity_ViewBinding implements Unbinder {
  private WithdrawProgressActivity target;

  public WithdrawProgressActivity_ViewBinding(WithdrawProgressActivity target) {
    // Looks views up from the activity window's decor view when no other source is given.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawProgressActivity_ViewBinding(WithdrawProgressActivity target, View source) {
    this.target = target;

    // The field toobar_w is filled from the view with id toolbar_w, so the layout must use that
    // spelling even though the field name differs.
    target.toobar_w = Utils.findRequiredViewAsType(source, R.id.toolbar_w, "field 'toobar_w'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_creation_time = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'tv_creation_time'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.rl_contact_customer_service = Utils.findRequiredViewAsType(source, R.id.rl_contact_customer_service, "field 'rl_contact_customer_service'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawProgressActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_w = null;
    target.recyclerview = null;
    target.tv_creation_time = null;
    target.tv_order_id = null;
    target.rl_contact_customer_service = null;
  }
}
