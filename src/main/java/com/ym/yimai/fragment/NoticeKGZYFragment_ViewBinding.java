/*
 * Fills a NoticeKGZYFragment's recyclerview and iv_no_data from the views under source. unbind
 * nulls them so the fragment stops holding the view tree, and it is allowed only once.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeKGZYFragment_ViewBinding implements Unbinder {
  private NoticeKGZYFragment target;

  public NoticeKGZYFragment_ViewBinding(NoticeKGZYFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id fails while binding rather than
    // later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeKGZYFragment target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
