/*
 * Looks up the eleven row views of MoreSignArtistAdapter.MyViewHolder by id within the row's root
 * view and stores them in its fields. unbind clears them again. Fields and lookups pair one to
 * one, so a view added to the holder needs a lookup here and a null assignment in unbind.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class MoreSignArtistAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreSignArtistAdapter.MyViewHolder target;

  public MoreSignArtistAdapter$MyViewHolder_ViewBinding(MoreSignArtistAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when its id is absent or the view is not
    // of the stated class. Binding stops at the first such mismatch.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_images = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'iv_images'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_cancel_cooperation = Utils.findRequiredViewAsType(source, R.id.tv_cancel_cooperation, "field 'tv_cancel_cooperation'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_rechoice = Utils.findRequiredViewAsType(source, R.id.tv_rechoice, "field 'tv_rechoice'", TextView.class);
    target.tv_has_sign = Utils.findRequiredViewAsType(source, R.id.tv_has_sign, "field 'tv_has_sign'", TextView.class);
    target.tv_to_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_to_sign_up, "field 'tv_to_sign_up'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreSignArtistAdapter.MyViewHolder target = this.target;
    // target is cleared before its fields, so a repeated unbind throws here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_status = null;
    target.iv_images = null;
    target.tv_message = null;
    target.tv_price = null;
    target.tv_cancel_cooperation = null;
    target.tv_contact = null;
    target.tv_rechoice = null;
    target.tv_has_sign = null;
    target.tv_to_sign_up = null;
    target.ll_item = null;
  }
}
