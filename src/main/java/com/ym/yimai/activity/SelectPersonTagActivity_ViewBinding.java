/*
 * Connects the five views that SelectPersonTagActivity declares with @BindView to its fields,
 * finding each by id under the given root, or under the window's decor view with the one-argument
 * constructor. unbind nulls the same five fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class SelectPersonTagActivity_ViewBinding implements Unbinder {
  private SelectPersonTagActivity target;

  public SelectPersonTagActivity_ViewBinding(SelectPersonTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPersonTagActivity_ViewBinding(SelectPersonTagActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field name in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_save_to_next = Utils.findRequiredViewAsType(source, R.id.tv_save_to_next, "field 'tv_save_to_next'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", CssTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPersonTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_num = null;
    target.tv_save_to_next = null;
    target.tv_tips = null;
    target.recyclerview = null;
  }
}
