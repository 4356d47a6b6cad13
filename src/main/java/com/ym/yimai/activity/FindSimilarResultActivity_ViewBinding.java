/*
 * Connects FindSimilarResultActivity's view fields to the views in its layout and releases them
 * again. The constructor looks up each id under a root view and assigns the matching field, and
 * unbind sets them all back to null; each binding object can be unbound only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class FindSimilarResultActivity_ViewBinding implements Unbinder {
  private FindSimilarResultActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public FindSimilarResultActivity_ViewBinding(FindSimilarResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindSimilarResultActivity_ViewBinding(FindSimilarResultActivity target, View source) {
    this.target = target;

    // Each lookup fails during construction if the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_f, "field 'toolbar'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_f, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.rl_city = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_city = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'iv_city'", ImageView.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.rl_age = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindSimilarResultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to the layout's views
    // after unbind.
    target.toolbar = null;
    target.recyclerview = null;
    target.iv_no_data = null;
    target.rl_city = null;
    target.tv_city = null;
    target.iv_city = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.iv_sex = null;
    target.rl_age = null;
    target.tv_age = null;
    target.iv_age = null;
    target.rl_more = null;
    target.tv_more = null;
    target.iv_more = null;
  }
}
