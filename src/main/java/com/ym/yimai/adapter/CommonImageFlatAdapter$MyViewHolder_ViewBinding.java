/*
 * Connects a CommonImageFlatAdapter row holder to its layout. The constructor looks up the image
 * view and the clickable container by id and stores them in the holder. unbind clears them again
 * so the holder no longer refers to the views.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class CommonImageFlatAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommonImageFlatAdapter.MyViewHolder target;

  public CommonImageFlatAdapter$MyViewHolder_ViewBinding(CommonImageFlatAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_image_f = Utils.findRequiredViewAsType(source, R.id.iv_image_f, "field 'iv_image_f'", ImageView.class);
    target.ll_item_f = Utils.findRequiredViewAsType(source, R.id.ll_item_f, "field 'll_item_f'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonImageFlatAdapter.MyViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image_f = null;
    target.ll_item_f = null;
  }
}
