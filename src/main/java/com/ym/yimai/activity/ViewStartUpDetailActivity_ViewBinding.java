/*
 * Assigns the five view fields of ViewStartUpDetailActivity from its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the search root, and the
 * two-argument constructor fills each field with a required, type-checked lookup. unbind may run
 * only once: it nulls target first, then every field, and a repeat call throws
 * IllegalStateException.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class ViewStartUpDetailActivity_ViewBinding implements Unbinder {
  private ViewStartUpDetailActivity target;

  public ViewStartUpDetailActivity_ViewBinding(ViewStartUpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewStartUpDetailActivity_ViewBinding(ViewStartUpDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    // The layout id tv_titles fills the field named tv_title, and the view must be a
    // LastLineSpaceTextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_title'", LastLineSpaceTextView.class);
    // tv_tips must exist in the layout, because initData writes the stage tip text into it.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", LastLineSpaceTextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewStartUpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_tips = null;
    target.tv_num = null;
    target.recyclerview = null;
  }
}
