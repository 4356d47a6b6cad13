/*
 * Binds the invite-result screen's toolbar and return text into the activity from a root view;
 * unbind clears both fields, once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class InviteResultActivity_ViewBinding implements Unbinder {
  private InviteResultActivity target;

  public InviteResultActivity_ViewBinding(InviteResultActivity target) {
    // The decor view is used as the root, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviteResultActivity_ViewBinding(InviteResultActivity target, View source) {
    this.target = target;

    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
    target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteResultActivity target = this.target;
    // A repeated unbind fails here instead of setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.tv_return = null;
  }
}
