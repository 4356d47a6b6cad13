/*
 * Binds a toolbar, a recycler list, an empty-data image and a tips text view to the fields of a
 * NoticeDQRQYActivity. unbind() sets them back to null and can be called once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeDQRQYActivity_ViewBinding implements Unbinder {
  private NoticeDQRQYActivity target;

  public NoticeDQRQYActivity_ViewBinding(NoticeDQRQYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDQRQYActivity_ViewBinding(NoticeDQRQYActivity target, View source) {
    this.target = target;

    target.toobar_e = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_e'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    // Like the other lookups, this one throws if tv_tips is absent from the layout or is not a
    // TextView.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDQRQYActivity target = this.target;
    // A second call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_e = null;
    target.recyclerview = null;
    target.iv_no_data = null;
    target.tv_tips = null;
  }
}
