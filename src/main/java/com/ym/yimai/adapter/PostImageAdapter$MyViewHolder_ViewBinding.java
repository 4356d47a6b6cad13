/*
 * Binds the four view fields of a PostImageAdapter.MyViewHolder to their ids in the row layout
 * through ButterKnife. unbind nulls the same fields. Any missing id makes the constructor fail.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class PostImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PostImageAdapter.MyViewHolder target;

  public PostImageAdapter$MyViewHolder_ViewBinding(PostImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_names = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tv_names'", TextView.class);
    target.iv_image_add = Utils.findRequiredViewAsType(source, R.id.iv_image_add, "field 'iv_image_add'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_names = null;
    target.iv_image_add = null;
    target.iv_del = null;
    target.rl_item = null;
  }
}
