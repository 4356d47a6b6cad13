/*
 * Butter Knife binding that fills the nine view fields of ApplyedRoleAdapter.MyViewHolder from an
 * inflated item view and clears them again on unbind. The constructor runs once with the source
 * view; unbind may then be called once, and a second call fails.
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

public class ApplyedRoleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ApplyedRoleAdapter.MyViewHolder target;

  /**
   * Keeps the holder so unbind can later clear the same fields.
   */
  public ApplyedRoleAdapter$MyViewHolder_ViewBinding(ApplyedRoleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.v_play = Utils.findRequiredViewAsType(source, R.id.v_play, "field 'v_play'", ImageView.class);
    target.v_play2 = Utils.findRequiredViewAsType(source, R.id.v_play2, "field 'v_play2'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.rl_fixed = Utils.findRequiredViewAsType(source, R.id.rl_fixed, "field 'rl_fixed'", RelativeLayout.class);
    target.rl_fans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'rl_fans'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyedRoleAdapter.MyViewHolder target = this.target;
    // Because target is nulled below on the first call, any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // holder.
    this.target = null;

    target.iv_image = null;
    target.v_play = null;
    target.v_play2 = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_fans = null;
    target.ll_item = null;
    target.rl_fixed = null;
    target.rl_fans = null;
  }
}
