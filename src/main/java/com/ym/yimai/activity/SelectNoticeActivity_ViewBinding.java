/*
 * Binds five views of a SelectNoticeActivity layout into the activity's fields by resource id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one accepts any root view. unbind works only once: it nulls
 * the stored target first, so a second call throws IllegalStateException.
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

public class SelectNoticeActivity_ViewBinding implements Unbinder {
  private SelectNoticeActivity target;

  public SelectNoticeActivity_ViewBinding(SelectNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectNoticeActivity_ViewBinding(SelectNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the error names the field it was meant for.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.toolbar_p = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'toolbar_p'", YmToolbar.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_alerts = Utils.findRequiredViewAsType(source, R.id.tv_alerts, "field 'tv_alerts'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.toolbar_p = null;
    target.iv_no_data = null;
    target.tv_invite = null;
    target.tv_alerts = null;
  }
}
