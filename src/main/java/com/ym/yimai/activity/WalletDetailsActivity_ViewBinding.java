/*
 * Follows ButterKnife's Unbinder pattern. The constructor looks up each required view by id under
 * the source view and writes it into the activity's fields, and unbind releases them exactly once.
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

/**
 * Binds the toolbar, the tab group with its three tabs and the pager of WalletDetailsActivity;
 * unbind sets each one back to null.
 */
public class WalletDetailsActivity_ViewBinding implements Unbinder {
  private WalletDetailsActivity target;

  public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target) {
    // The one-argument form searches the window's decor view, so it only works after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field description appears in that error.
    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toobar_d, "field 'toobar_d'", YmToolbar.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    target.rb_income = Utils.findRequiredViewAsType(source, R.id.rb_income, "field 'rb_income'", RadioButton.class);
    target.rb_expend = Utils.findRequiredViewAsType(source, R.id.rb_expend, "field 'rb_expend'", RadioButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    WalletDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.slider_radiogroup = null;
    target.rb_all = null;
    target.rb_income = null;
    target.rb_expend = null;
    target.viewpager = null;
  }
}
