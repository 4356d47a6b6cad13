/*
 * Looks up the toolbar, recycler view and empty-state image by id under a root view and assigns
 * them to CollectionedNoticeActivity's fields. The one-argument constructor uses the activity's
 * decor view as that root. No click listeners are attached. unbind nulls the three fields, and a
 * second call throws IllegalStateException.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class CollectionedNoticeActivity_ViewBinding implements Unbinder {
  private CollectionedNoticeActivity target;

  public CollectionedNoticeActivity_ViewBinding(CollectionedNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionedNoticeActivity_ViewBinding(CollectionedNoticeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionedNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
