/*
 * Binds CancelNotificeResultActivity's toolbar and return label to its layout. It attaches no
 * click handlers, and unbind only nulls the two fields, failing if called twice.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class CancelNotificeResultActivity_ViewBinding implements Unbinder {
  private CancelNotificeResultActivity target;

  public CancelNotificeResultActivity_ViewBinding(CancelNotificeResultActivity target) {
    // Looks up views from the decor view, so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public CancelNotificeResultActivity_ViewBinding(CancelNotificeResultActivity target, View source) {
    this.target = target;

    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
    target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelNotificeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.tv_return = null;
  }
}
