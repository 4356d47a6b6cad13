/*
 * Binds the announcement detail screen's toolbar, image, title, time and content views into the
 * activity's fields by id, throwing if any of them is absent from the layout, and clears them in
 * unbind.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; null after unbind.
   */
  private AnnouncementDetailActivity target;

  public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target, View source) {
    this.target = target;

    target.toolbar_a = Utils.findRequiredViewAsType(source, R.id.toolbar_a, "field 'toolbar_a'", YmToolbar.class);
    target.iv_image_a = Utils.findRequiredViewAsType(source, R.id.iv_image_a, "field 'iv_image_a'", ImageView.class);
    target.tv_announce_title = Utils.findRequiredViewAsType(source, R.id.tv_announce_title, "field 'tv_announce_title'", LastLineSpaceTextView.class);
    target.tv_announce_time = Utils.findRequiredViewAsType(source, R.id.tv_announce_time, "field 'tv_announce_time'", TextView.class);
    target.tv_announce_content = Utils.findRequiredViewAsType(source, R.id.tv_announce_content, "field 'tv_announce_content'", LastLineSpaceTextView.class);
  }

  @Override
  public void unbind() {
    AnnouncementDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.toolbar_a = null;
    target.iv_image_a = null;
    target.tv_announce_title = null;
    target.tv_announce_time = null;
    target.tv_announce_content = null;
  }
}
