/*
 * Fills the view fields of a PayResultActivity and sends taps on its continue, set and remind
 * views to that activity's onClick. Each view is looked up by id under the source view, and
 * ButterKnife's Utils helpers throw if one is missing or has the wrong type. The three tappable
 * views are stored twice: on the activity for its own use, and in this object's fields so their
 * listeners can be removed later. unbind is meant to run once; it clears the activity's fields
 * first and then detaches and forgets each listener.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public final class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * These three views are kept so unbind can detach their listeners even after it has nulled the
   * matching fields on the activity.
   */
  private View tvContinueView;

  private View tvSetView;

  private View tvRemindView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's layout
    // must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // The text fields bound here, such as the tips, amount and time, get no listeners and need
    // only to be nulled later.
    target.toolbar_p = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'toolbar_p'", YmToolbar.class);
    target.tv_pay_tips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tv_pay_tips'", TextView.class);
    target.tv_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tv_payment_amount'", TextView.class);
    target.tv_pattern_payment = Utils.findRequiredViewAsType(source, R.id.tv_pattern_payment, "field 'tv_pattern_payment'", TextView.class);
    target.tv_performance_time = Utils.findRequiredViewAsType(source, R.id.tv_performance_time, "field 'tv_performance_time'", TextView.class);
    target.tv_performance_address = Utils.findRequiredViewAsType(source, R.id.tv_performance_address, "field 'tv_performance_address'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    tvContinueView = view;
    // Debouncing collapses rapid repeated taps into one onClick call, which guards the continue
    // action against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    target.tv_set = Utils.castView(view, R.id.tv_set, "field 'tv_set'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "method 'onClick'");
    target.tv_remind = Utils.castView(view, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A null target shows the bindings were already cleared, so a second unbind throws instead of
    // failing silently on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_p = null;
    target.tv_pay_tips = null;
    target.tv_payment_amount = null;
    target.tv_pattern_payment = null;
    target.tv_performance_time = null;
    target.tv_performance_address = null;
    target.tv_continue = null;
    target.tv_set = null;
    target.tv_remind = null;

    // Removing each listener stops the view, which may outlive this object, from keeping the
    // activity reachable through the anonymous class.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
  }
}
