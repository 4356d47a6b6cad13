/*
 * Binds, and later clears, the five view fields of the rating list screen in the Butter Knife
 * Unbinder form. Lookups are made under the window's decor view or a given root, and unbind may
 * run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.YmToolbar;

public class RatingListActivity_ViewBinding implements Unbinder {
  private RatingListActivity target;

  public RatingListActivity_ViewBinding(RatingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RatingListActivity_ViewBinding(RatingListActivity target, View source) {
    this.target = target;

    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toobar_d, "field 'toobar_d'", YmToolbar.class);
    // The pager and the slider must be of the CustomViewPager and SliderRadioGroup classes in the
    // layout, or the typed lookup throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    target.rb_remain_evaluated = Utils.findRequiredViewAsType(source, R.id.rb_remain_evaluated, "field 'rb_remain_evaluated'", RadioButton.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
  }

  @Override
  public void unbind() {
    RatingListActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.viewpager = null;
    target.rb_all = null;
    target.rb_remain_evaluated = null;
    target.slider_radiogroup = null;
  }
}
