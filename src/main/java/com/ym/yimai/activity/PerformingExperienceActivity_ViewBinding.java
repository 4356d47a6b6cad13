/*
 * Fills PerformingExperienceActivity's toolbar, list and empty-state image fields by looking up
 * their ids under a root view. ButterKnife's Utils helpers throw if a view is missing or of the
 * wrong type. No click listeners are attached, so unbind only nulls the three fields, and a second
 * unbind throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class PerformingExperienceActivity_ViewBinding implements Unbinder {
  private PerformingExperienceActivity target;

  public PerformingExperienceActivity_ViewBinding(PerformingExperienceActivity target) {
    // Uses the window's decor view as the root, so binding must happen after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public PerformingExperienceActivity_ViewBinding(PerformingExperienceActivity target,
      View source) {
    this.target = target;

    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.ym_toobar_s, "field 'ymToolbar'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    PerformingExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
