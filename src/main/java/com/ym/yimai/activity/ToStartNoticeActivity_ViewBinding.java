/*
 * Looks up the toolbar, pager, both radio buttons and the slider group under a root view and
 * stores them in ToStartNoticeActivity's fields, then nulls them in unbind. Each lookup throws an
 * exception naming the field if the id is absent or the view has another type.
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

public class ToStartNoticeActivity_ViewBinding implements Unbinder {
  private ToStartNoticeActivity target;

  public ToStartNoticeActivity_ViewBinding(ToStartNoticeActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ToStartNoticeActivity_ViewBinding(ToStartNoticeActivity target, View source) {
    this.target = target;

    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_d'", YmToolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_all_notices = Utils.findRequiredViewAsType(source, R.id.rb_all_notices, "field 'rb_all_notices'", RadioButton.class);
    target.rb_about_to_start = Utils.findRequiredViewAsType(source, R.id.rb_about_to_start, "field 'rb_about_to_start'", RadioButton.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
  }

  @Override
  public void unbind() {
    ToStartNoticeActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.viewpager = null;
    target.rb_all_notices = null;
    target.rb_about_to_start = null;
    target.slider_radiogroup = null;
  }
}
