/*
 * Finds NoticeIssuedActivity's toolbar, pager, both radio buttons and the slider group by id
 * through ButterKnife, assigns them to its fields, and nulls them again on unbind.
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

public class NoticeIssuedActivity_ViewBinding implements Unbinder {
  private NoticeIssuedActivity target;

  public NoticeIssuedActivity_ViewBinding(NoticeIssuedActivity target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeIssuedActivity_ViewBinding(NoticeIssuedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type, so the activity never gets a null field here.
    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toobar_d, "field 'toobar_d'", YmToolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_notice_issued = Utils.findRequiredViewAsType(source, R.id.rb_notice_issued, "field 'rb_notice_issued'", RadioButton.class);
    target.rb_notice_removal = Utils.findRequiredViewAsType(source, R.id.rb_notice_removal, "field 'rb_notice_removal'", RadioButton.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
  }

  @Override
  public void unbind() {
    NoticeIssuedActivity target = this.target;
    // Clearing target marks the bindings as released; calling unbind a second time throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.viewpager = null;
    target.rb_notice_issued = null;
    target.rb_notice_removal = null;
    target.slider_radiogroup = null;
  }
}
