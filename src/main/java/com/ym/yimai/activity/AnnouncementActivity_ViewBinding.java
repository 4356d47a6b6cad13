/*
 * Binds the announcement list screen's toolbar, list and no-data image into the activity's fields,
 * and nulls them again on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
    this.target = target;

    target.toolbar_v = Utils.findRequiredViewAsType(source, R.id.toolbar_v, "field 'toolbar_v'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnnouncementActivity target = this.target;
    // Fails on a second unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_v = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
