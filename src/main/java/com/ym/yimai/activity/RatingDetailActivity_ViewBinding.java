/*
 * Binds the rating-detail screen's fourteen view fields to layout views and releases them again,
 * following the Butter Knife Unbinder pattern. Views are found beneath the window's decor view or
 * beneath a supplied root. Paired fields such as tv_name and tv_name_o are separate views, which
 * the activity fills from different parts of the reply. unbind clears the activity reference first
 * and then every field, and a second call throws.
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

public class RatingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and serves as the already-released marker.
   */
  private RatingDetailActivity target;

  public RatingDetailActivity_ViewBinding(RatingDetailActivity target) {
    // Relies on the content view having been set, so that the decor view contains the layout.
    this(target, target.getWindow().getDecorView());
  }

  public RatingDetailActivity_ViewBinding(RatingDetailActivity target, View source) {
    this.target = target;

    // The lookups fail fast: a missing id, or a view not of the given class, throws with the
    // quoted field name in the message.
    target.toolbar_r = Utils.findRequiredViewAsType(source, R.id.toolbar_r, "field 'toolbar_r'", YmToolbar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_head_o = Utils.findRequiredViewAsType(source, R.id.iv_head_o, "field 'iv_head_o'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_o = Utils.findRequiredViewAsType(source, R.id.tv_name_o, "field 'tv_name_o'", TextView.class);
    target.tv_notice_time = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tv_notice_time'", TextView.class);
    target.tv_notice_time_o = Utils.findRequiredViewAsType(source, R.id.tv_notice_time_o, "field 'tv_notice_time_o'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_rating_o = Utils.findRequiredViewAsType(source, R.id.tv_rating_o, "field 'tv_rating_o'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_content_o = Utils.findRequiredViewAsType(source, R.id.tv_content_o, "field 'tv_content_o'", TextView.class);
    // tv_title_r and tv_workplace must be LastLineSpaceTextView in the layout rather than a plain
    // TextView, or this type check fails.
    target.tv_title_r = Utils.findRequiredViewAsType(source, R.id.tv_title_r, "field 'tv_title_r'", LastLineSpaceTextView.class);
    target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
    target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", LastLineSpaceTextView.class);
  }

  @Override
  public void unbind() {
    RatingDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released with the window even if the activity object
    // lives on.
    target.toolbar_r = null;
    target.iv_head = null;
    target.iv_head_o = null;
    target.tv_name = null;
    target.tv_name_o = null;
    target.tv_notice_time = null;
    target.tv_notice_time_o = null;
    target.tv_rating = null;
    target.tv_rating_o = null;
    target.tv_content = null;
    target.tv_content_o = null;
    target.tv_title_r = null;
    target.tv_working_time = null;
    target.tv_workplace = null;
  }
}
