/*
 * Attaches BindMobileActivity's two input fields and two buttons found under a root view, and
 * routes taps on the buttons to the activity's onClick. unbind undoes this by nulling those fields
 * and removing the listeners.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.DrawableEditText;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View view7f090632;

  private View view7f0905fc;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Searches from the window's decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", DrawableEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", DrawableEditText.class);
    // Required lookup: a missing tv_countdown makes construction fail. The view is kept so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown' and method 'onClick'");
    target.tv_countdown = Utils.castView(view, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    view7f090632 = view;
    // Debounced, so a rapid second tap does not reach onClick and cannot send a duplicate request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_immediately, "field 'tv_bind_immediately' and method 'onClick'");
    target.tv_bind_immediately = Utils.castView(view, R.id.tv_bind_immediately, "field 'tv_bind_immediately'", TextView.class);
    view7f0905fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_countdown = null;
    target.tv_bind_immediately = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f0905fc.setOnClickListener(null);
    view7f0905fc = null;
  }
}
