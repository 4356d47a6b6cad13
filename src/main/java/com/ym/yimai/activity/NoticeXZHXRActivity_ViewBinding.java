/*
 * Binds the views of NoticeXZHXRActivity's layout to the activity's fields and clears them again
 * in unbind(). The one-argument constructor searches under the activity window's decor view, while
 * the two-argument one accepts any root view. unbind() works once: it nulls the stored target
 * before the fields, so a second call throws IllegalStateException.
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

public final class NoticeXZHXRActivity_ViewBinding implements Unbinder {
  private NoticeXZHXRActivity target;

  public NoticeXZHXRActivity_ViewBinding(NoticeXZHXRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeXZHXRActivity_ViewBinding(NoticeXZHXRActivity target, View source) {
    this.target = target;

    // The toobar_d field is looked up under R.id.toolbar, not under an id of its own name. Each
    // findRequiredViewAsType call throws when the id is absent or the view has another type,
    // naming the field in the message.
    target.toobar_d = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toobar_d'", YmToolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_notice_issued = Utils.findRequiredViewAsType(source, R.id.rb_notice_issued, "field 'rb_notice_issued'", RadioButton.class);
    target.rb_notice_removal = Utils.findRequiredViewAsType(source, R.id.rb_notice_removal, "field 'rb_notice_removal'", RadioButton.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
  }

  @Override
  public void unbind() {
    NoticeXZHXRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_d = null;
    target.viewpager = null;
    target.rb_notice_issued = null;
    target.rb_notice_removal = null;
    target.slider_radiogroup = null;
  }
}
