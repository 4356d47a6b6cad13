/*
 * Connects LoginActivity's views by id and routes clicks on the countdown, login and WX icon to
 * target.onClick through DebouncingOnClickListener. The constructor assigns every bound field and
 * keeps the three clickable views, so unbind can detach their listeners and null all references; a
 * second unbind throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.DrawableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f090632;

  private View view7f09068e;

  private View view7f09022f;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout must keep these ids and types.
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", CssTextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", DrawableEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", DrawableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown' and method 'onClick'");
    target.tv_countdown = Utils.castView(view, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    view7f090632 = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one before
    // delegating to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f09068e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat' and method 'onClick'");
    target.iv_wechat = Utils.castView(view, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_last_use = Utils.findRequiredViewAsType(source, R.id.tv_last_use, "field 'tv_last_use'", TextView.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_quick = Utils.findRequiredViewAsType(source, R.id.rl_quick, "field 'rl_quick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_explain = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_countdown = null;
    target.tv_login = null;
    target.iv_wechat = null;
    target.tv_last_use = null;
    target.rl_wechat = null;
    target.rl_quick = null;

    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f09068e.setOnClickListener(null);
    view7f09068e = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
  }
}
