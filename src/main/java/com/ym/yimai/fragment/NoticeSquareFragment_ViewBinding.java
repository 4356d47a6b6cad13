/*
 * Binds a NoticeSquareFragment's recycler view, no-data image and bottom layout to the views with
 * matching ids under source. These are all three fields the fragment marks with BindView. unbind
 * later nulls them so the fragment no longer holds the view tree, and it may run only once.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class NoticeSquareFragment_ViewBinding implements Unbinder {
  private NoticeSquareFragment target;

  public NoticeSquareFragment_ViewBinding(NoticeSquareFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not the expected class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NoticeSquareFragment target = this.target;
    // Once target is null, further unbind calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
    target.layout_bottom = null;
  }
}
