/*
 * Binds a toolbar, a slider radio group, three radio buttons and a view pager to the fields of a
 * NoticeDKGActivity. No click handlers are installed. unbind() clears every bound field and may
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

public final class NoticeDKGActivity_ViewBinding implements Unbinder {
  private NoticeDKGActivity target;

  public NoticeDKGActivity_ViewBinding(NoticeDKGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or has a different view type, so the
   * binding either sets all six fields or fails.
   */
  public NoticeDKGActivity_ViewBinding(NoticeDKGActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
    target.rb_to_start = Utils.findRequiredViewAsType(source, R.id.rb_to_start, "field 'rb_to_start'", RadioButton.class);
    target.rb_starting = Utils.findRequiredViewAsType(source, R.id.rb_starting, "field 'rb_starting'", RadioButton.class);
    target.rb_starteds = Utils.findRequiredViewAsType(source, R.id.rb_starteds, "field 'rb_starteds'", RadioButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    NoticeDKGActivity target = this.target;
    // A repeated unbind() finds the target already null and throws without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.slider_radiogroup = null;
    target.rb_to_start = null;
    target.rb_starting = null;
    target.rb_starteds = null;
    target.viewpager = null;
  }
}
