/*
 * ButterKnife binding for VideoAdapter.ItemHolder: the constructor finds seven views in the row
 * and stores them on the holder's fields, and unbind clears them once.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.adapter.VideoAdapter.ItemHolder;

public class VideoAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  /**
   * Reached through ButterKnife.bind(this, itemView) in ItemHolder; source is the row's root view.
   */
  public VideoAdapter$ItemHolder_ViewBinding(ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // field in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_expandable_header = Utils.findRequiredViewAsType(source, R.id.tv_expandable_header, "field 'tv_expandable_header'", TextView.class);
    target.fl_item = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'fl_item'", FrameLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.tv_add_content = Utils.findRequiredViewAsType(source, R.id.tv_add_content, "field 'tv_add_content'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemHolder target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_expandable_header = null;
    target.fl_item = null;
    target.iv_right = null;
    target.rl_add = null;
    target.tv_add_content = null;
    target.ll_root = null;
  }
}
