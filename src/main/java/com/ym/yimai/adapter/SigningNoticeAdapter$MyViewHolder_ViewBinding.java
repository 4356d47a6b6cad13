/*
 * Binds the fourteen row views of SigningNoticeAdapter.MyViewHolder to its fields by looking each
 * one up by id inside the row view. The constructor does all lookups at once, and unbind later
 * sets the same fields back to null. The binding is single-use: after unbind clears the target, a
 * second unbind call throws.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class SigningNoticeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SigningNoticeAdapter.MyViewHolder target;

  public SigningNoticeAdapter$MyViewHolder_ViewBinding(SigningNoticeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row layout or
    // the view has another type, so a layout change that drops one of these ids breaks holder
    // creation.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
    target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
    target.tv_apply_for_role = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_role, "field 'tv_apply_for_role'", TextView.class);
    target.tv_notice_state = Utils.findRequiredViewAsType(source, R.id.tv_notice_state, "field 'tv_notice_state'", TextView.class);
    target.tv_cooperation_for = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_for, "field 'tv_cooperation_for'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_communication = Utils.findRequiredViewAsType(source, R.id.tv_communication, "field 'tv_communication'", TextView.class);
    target.tv_cancel_cooperation = Utils.findRequiredViewAsType(source, R.id.tv_cancel_cooperation, "field 'tv_cancel_cooperation'", TextView.class);
    target.tv_to_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_to_sign_up, "field 'tv_to_sign_up'", TextView.class);
    target.tv_rechoice = Utils.findRequiredViewAsType(source, R.id.tv_rechoice, "field 'tv_rechoice'", TextView.class);
    target.tv_view_detail = Utils.findRequiredViewAsType(source, R.id.tv_view_detail, "field 'tv_view_detail'", TextView.class);
    target.tv_is_change_price = Utils.findRequiredViewAsType(source, R.id.tv_is_change_price, "field 'tv_is_change_price'", TextView.class);
    // The row container is the only view bound as a LinearLayout; the adapter uses it as the
    // whole-row click target.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SigningNoticeAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding counts as unbound
    // from this point on.
    this.target = null;

    target.tv_title = null;
    target.tv_working_time = null;
    target.tv_workplace = null;
    target.tv_apply_for_role = null;
    target.tv_notice_state = null;
    target.tv_cooperation_for = null;
    target.tv_message = null;
    target.tv_communication = null;
    target.tv_cancel_cooperation = null;
    target.tv_to_sign_up = null;
    target.tv_rechoice = null;
    target.tv_view_detail = null;
    target.tv_is_change_price = null;
    target.ll_item = null;
  }
}
