/*
 * Connects a CommonTagAdapter holder to its row layout. The constructor looks up the tag text, the
 * add icon, the tag icon and the container by id and stores them in the holder's fields; it fails
 * if any of them is missing from the layout.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class CommonTagAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommonTagAdapter.MyViewHolder target;

  public CommonTagAdapter$MyViewHolder_ViewBinding(CommonTagAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonTagAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tags = null;
    target.iv_add = null;
    target.iv_tag = null;
    target.rl_item = null;
  }
}
