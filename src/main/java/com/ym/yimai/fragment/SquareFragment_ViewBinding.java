/*
 * Binds SquareFragment's pager, its three tab buttons and the slider group to views found by id in
 * the given root; each lookup fails if the view is missing or has another type. unbind can run
 * only once: it drops the fragment reference and nulls all five fields.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_notice_square = Utils.findRequiredViewAsType(source, R.id.rb_notice_square, "field 'rb_notice_square'", RadioButton.class);
    target.rb_artist_square = Utils.findRequiredViewAsType(source, R.id.rb_artist_square, "field 'rb_artist_square'", RadioButton.class);
    target.rb_my_focus = Utils.findRequiredViewAsType(source, R.id.rb_my_focus, "field 'rb_my_focus'", RadioButton.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.rb_notice_square = null;
    target.rb_artist_square = null;
    target.rb_my_focus = null;
    target.slider_radiogroup = null;
  }
}
