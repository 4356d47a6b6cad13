/*
 * Connects the rating screen's nine view fields to the views in its layout and later releases
 * them, in the Butter Knife Unbinder form. One constructor looks the views up under the activity
 * window's decor view, and the other looks them up under any root it is given. unbind clears both
 * the stored activity and its fields, and it may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class RatingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind; a null value afterwards marks the bindings as
   * released.
   */
  private RatingActivity target;

  public RatingActivity_ViewBinding(RatingActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RatingActivity_ViewBinding(RatingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view has another class, so the layout must contain all nine ids with matching types.
    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toobar_d, "field 'toobar_d'", YmToolbar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_complaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'iv_complaint'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_notice_time = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tv_notice_time'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", ScaleRatingBar.class);
    target.et_evaluation_content = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'et_evaluation_content'", EditText.class);
  }

  @Override
  public void unbind() {
    RatingActivity target = this.target;
    // A second call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.iv_head = null;
    target.iv_complaint = null;
    target.tv_name = null;
    target.tv_notice_time = null;
    target.tv_rating = null;
    target.tv_submit = null;
    target.simpleRatingBar = null;
    target.et_evaluation_content = null;
  }
}
