/*
 * Connects NoticeYFBActivity's toolbar, view pager, the two radio buttons and their
 * SliderRadioGroup to the activity's fields, and clears them on unbind(). The short constructor
 * passes the window decor view as the lookup root, so the activity's content view must already be
 * set when it runs.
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

public final class NoticeYFBActivity_ViewBinding implements Unbinder {
  private NoticeYFBActivity target;

  public NoticeYFBActivity_ViewBinding(NoticeYFBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeYFBActivity_ViewBinding(NoticeYFBActivity target, View source) {
    this.target = target;

    // Here toobar_d is found under R.id.toobar_d, while the field of the same name in
    // NoticeXZHXRActivity's binding uses R.id.toolbar.
    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toobar_d, "field 'toobar_d'", YmToolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_notice_issued = Utils.findRequiredViewAsType(source, R.id.rb_notice_issued, "field 'rb_notice_issued'", RadioButton.class);
    target.rb_notice_removal = Utils.findRequiredViewAsType(source, R.id.rb_notice_removal, "field 'rb_notice_removal'", RadioButton.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
  }

  @Override
  public void unbind() {
    NoticeYFBActivity target = this.target;
    // Reading and nulling target up front makes a second unbind() throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.viewpager = null;
    target.rb_notice_issued = null;
    target.rb_notice_removal = null;
    target.slider_radiogroup = null;
  }
}
