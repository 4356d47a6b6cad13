/*
 * ButterKnife binding for FriendCircleAdapter.ItemHolder: the constructor finds six views in the
 * row by id, checks each one's type and writes it into the holder's fields, and unbind clears
 * those fields. It keeps the holder so that unbind can run only once.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class FriendCircleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FriendCircleAdapter.ItemHolder target;

  public FriendCircleAdapter$ItemHolder_ViewBinding(FriendCircleAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_expandable_header = Utils.findRequiredViewAsType(source, R.id.tv_expandable_header, "field 'tv_expandable_header'", TextView.class);
    target.fl_item = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'fl_item'", FrameLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.tv_add_content = Utils.findRequiredViewAsType(source, R.id.tv_add_content, "field 'tv_add_content'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendCircleAdapter.ItemHolder target = this.target;
    // A second unbind throws instead of passing silently, since target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_expandable_header = null;
    target.fl_item = null;
    target.iv_right = null;
    target.rl_add = null;
    target.tv_add_content = null;
  }
}
