/*
 * Connects ImageAdapter.MyViewHolder's image field to the R.id.image view in the row. unbind
 * clears both the field and the stored holder, and a second unbind throws IllegalStateException.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class ImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.MyViewHolder target;

  public ImageAdapter$MyViewHolder_ViewBinding(ImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
