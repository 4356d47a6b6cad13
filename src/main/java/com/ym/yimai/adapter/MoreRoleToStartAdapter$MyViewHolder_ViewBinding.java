/*
 * Looks up the seven row views of MoreRoleToStartAdapter.MyViewHolder by id within the row's root
 * view and stores them in its fields. unbind clears them again. Each field has one lookup here and
 * one null assignment in unbind, so a view added to the holder needs both.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class MoreRoleToStartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreRoleToStartAdapter.MyViewHolder target;

  public MoreRoleToStartAdapter$MyViewHolder_ViewBinding(MoreRoleToStartAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when an id is missing or the
    // view has another class. The layout and the field types must therefore stay in step.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_images = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'iv_images'", ImageView.class);
    target.tv_communication = Utils.findRequiredViewAsType(source, R.id.tv_communication, "field 'tv_communication'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_immediately_or_sign = Utils.findRequiredViewAsType(source, R.id.tv_immediately_or_sign, "field 'tv_immediately_or_sign'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreRoleToStartAdapter.MyViewHolder target = this.target;
    // The check comes before target is cleared, so a repeated unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_status = null;
    target.iv_images = null;
    target.tv_communication = null;
    target.tv_cancel = null;
    target.tv_immediately_or_sign = null;
    target.ll_item = null;
  }
}
