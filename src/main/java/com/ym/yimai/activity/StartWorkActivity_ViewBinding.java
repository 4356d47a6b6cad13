/*
 * Connects StartWorkActivity to its layout by finding the toolbar and the confirm button by id and
 * storing them in the activity's fields. unbind nulls both and clears the target, so a second call
 * throws. The activity sets up its own click handling, so no listeners are kept here.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class StartWorkActivity_ViewBinding implements Unbinder {
  private StartWorkActivity target;

  public StartWorkActivity_ViewBinding(StartWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartWorkActivity_ViewBinding(StartWorkActivity target, View source) {
    this.target = target;

    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
    target.tv_i_know = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tv_i_know'", TextView.class);
  }

  @Override
  public void unbind() {
    StartWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.tv_i_know = null;
  }
}
