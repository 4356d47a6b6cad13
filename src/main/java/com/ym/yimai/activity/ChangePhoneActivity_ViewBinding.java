/*
 * Assigns ChangePhoneActivity's six annotated view fields from its layout and clears them again on
 * unbind. It registers no listeners, because the activity sets its own click handlers in initData.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the layout is in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, and the
    // message names the field.
    target.toobar_c = Utils.findRequiredViewAsType(source, R.id.toobar_c, "field 'toobar_c'", YmToolbar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind fails because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_c = null;
    target.tv_phone = null;
    target.et_sms_code = null;
    target.tv_get = null;
    target.et_new_phone = null;
    target.tv_change = null;
  }
}
