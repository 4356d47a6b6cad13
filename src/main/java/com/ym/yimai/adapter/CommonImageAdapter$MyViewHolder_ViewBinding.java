/*
 * Assigns the image view and the container of CommonImageAdapter.MyViewHolder from an inflated row
 * and sets them back to null on unbind. The constructor is meant for the UI thread.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class CommonImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommonImageAdapter.MyViewHolder target;

  @UiThread
  public CommonImageAdapter$MyViewHolder_ViewBinding(CommonImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from source or belongs to another view type, naming the field
    // in the message.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonImageAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.ll_item = null;
  }
}
