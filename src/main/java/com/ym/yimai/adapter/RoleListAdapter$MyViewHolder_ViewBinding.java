/*
 * Binds RoleListAdapter.MyViewHolder's role title, expand toggle, arrow icon and nested
 * RecyclerView to views in the row. unbind nulls them. A second unbind throws, because target was
 * already cleared on the first call.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class RoleListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RoleListAdapter.MyViewHolder target;

  public RoleListAdapter$MyViewHolder_ViewBinding(RoleListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.rl_up_down = Utils.findRequiredViewAsType(source, R.id.rl_up_down, "field 'rl_up_down'", RelativeLayout.class);
    target.iv_up_down = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'iv_up_down'", ImageView.class);
    // The nested list must be a RecyclerView. RoleListAdapter sets its layout manager right after
    // the holder is created, so the lookup has to succeed first.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoleListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_role = null;
    target.rl_up_down = null;
    target.iv_up_down = null;
    target.recyclerview = null;
  }
}
