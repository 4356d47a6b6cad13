/*
 * Binds VerifyPhoneActivity's toolbar, SMS-code input and three text views from the given view
 * tree, failing on a missing or mistyped required view. No click listeners are attached. unbind
 * clears the five fields and throws if it is called twice.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

/**
 * Provides unbinding for {@link VerifyPhoneActivity} of view binding.
 */
public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Searches the decor view, so it works only once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    this.target = target;

    // The vtoobar field is filled from the view whose id is toobar_v, not toolbar.
    target.vtoobar = Utils.findRequiredViewAsType(source, R.id.toobar_v, "field 'vtoobar'", YmToolbar.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.tv_change_o = Utils.findRequiredViewAsType(source, R.id.tv_change_o, "field 'tv_change_o'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vtoobar = null;
    target.et_sms_code = null;
    target.tv_phone = null;
    target.tv_get = null;
    target.tv_change_o = null;
  }
}
