/*
 * Binds a toolbar, a view pager, three radio buttons and their slider radio group to the fields of
 * a NoticeDQYTActivity. It uses the same ids and field names as the NoticeDQDActivity binding.
 * unbind() nulls each bound field and throws if it is called again.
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

public final class NoticeDQYTActivity_ViewBinding implements Unbinder {
  private NoticeDQYTActivity target;

  public NoticeDQYTActivity_ViewBinding(NoticeDQYTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDQYTActivity_ViewBinding(NoticeDQYTActivity target, View source) {
    this.target = target;

    // The toolbar is read from R.id.toolbar but stored in toobar_d. Error messages use the field
    // name in the description, not the id.
    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toobar_d'", YmToolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_notice_issued = Utils.findRequiredViewAsType(source, R.id.rb_notice_issued, "field 'rb_notice_issued'", RadioButton.class);
    target.rb_notice_removal = Utils.findRequiredViewAsType(source, R.id.rb_notice_removal, "field 'rb_notice_removal'", RadioButton.class);
    target.rb_notice_stay_in_advance = Utils.findRequiredViewAsType(source, R.id.rb_notice_stay_in_advance, "field 'rb_notice_stay_in_advance'", RadioButton.class);
    target.sliderRadiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'sliderRadiogroup'", SliderRadioGroup.class);
  }

  @Override
  public void unbind() {
    NoticeDQYTActivity target = this.target;
    // The target is nulled before the fields are cleared, so only the first unbind() gets past
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.viewpager = null;
    target.rb_notice_issued = null;
    target.rb_notice_removal = null;
    target.rb_notice_stay_in_advance = null;
    target.sliderRadiogroup = null;
  }
}
