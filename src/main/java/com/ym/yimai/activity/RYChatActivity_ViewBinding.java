/*
 * Binds RYChatActivity's toolbar field to the view with id toolbar_r, found in the given view or
 * by default in the window's decor view, and clears that field again on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class RYChatActivity_ViewBinding implements Unbinder {
  private RYChatActivity target;

  public RYChatActivity_ViewBinding(RYChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RYChatActivity_ViewBinding(RYChatActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_r, "field 'toolbar'", YmToolbar.class);
  }

  @Override
  public void unbind() {
    RYChatActivity target = this.target;
    // Unbinding works once; a second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
