/*
 * Binds RoleAdapter.MyViewHolder's annotated fields to views found under the row's root view.
 * unbind clears them again. The constructor must run before unbind, and unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class RoleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RoleAdapter.MyViewHolder target;

  public RoleAdapter$MyViewHolder_ViewBinding(RoleAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails straight away with a message naming the field if the id is missing or the
    // view has the wrong type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.v_play = Utils.findRequiredViewAsType(source, R.id.v_play, "field 'v_play'", ImageView.class);
    target.v_play2 = Utils.findRequiredViewAsType(source, R.id.v_play2, "field 'v_play2'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.rl_fixed = Utils.findRequiredViewAsType(source, R.id.rl_fixed, "field 'rl_fixed'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields are nulled, which marks this binding as used
    // up.
    this.target = null;

    target.iv_image = null;
    target.v_play = null;
    target.v_play2 = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_fans = null;
    target.ll_item = null;
    target.rl_fixed = null;
  }
}
