/*
 * Fills NoticeDQYFragment's list and no-data image fields from its layout; unbind clears them and
 * may be called only once.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeDQYFragment_ViewBinding implements Unbinder {
  private NoticeDQYFragment target;

  public NoticeDQYFragment_ViewBinding(NoticeDQYFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a mismatched widget type makes
    // construction throw.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Null target means unbind already ran, so a repeated call throws instead of clearing again.
    NoticeDQYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
