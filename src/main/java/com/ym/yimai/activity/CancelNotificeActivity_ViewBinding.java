/*
 * Connects CancelNotificeActivity's annotated fields to the views in its layout and routes clicks
 * on three of them to the activity's onClick. The constructor looks up each view by id, casts it
 * to the field's type and assigns it. The three clickable views are also kept in fields here so
 * unbind can detach their listeners. unbind reverses all of this by clearing the activity's view
 * fields and those listeners, and it may run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class CancelNotificeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CancelNotificeActivity target;

  /**
   * These clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View tvExplainView;
  private View tvConfirmCancelView;
  private View tvIThinkView;

  /**
   * Binding against the window's decor view lets lookups search the whole activity layout, so this
   * constructor must run after the content view is set.
   */
  public CancelNotificeActivity_ViewBinding(CancelNotificeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelNotificeActivity_ViewBinding(final CancelNotificeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so layout mismatches show up at bind time.
    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'tv_explain' and method 'onClick'");
    target.tv_explain = Utils.castView(view, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    tvExplainView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap on confirm does not send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_cancel, "field 'tv_confirm_cancel' and method 'onClick'");
    target.tv_confirm_cancel = Utils.castView(view, R.id.tv_confirm_cancel, "field 'tv_confirm_cancel'", TextView.class);
    tvConfirmCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_i_think, "field 'tv_i_think' and method 'onClick'");
    target.tv_i_think = Utils.castView(view, R.id.tv_i_think, "field 'tv_i_think'", TextView.class);
    tvIThinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling only need a lookup and a cast.
    target.tv_compensation_money = Utils.findRequiredViewAsType(source, R.id.tv_compensation_money, "field 'tv_compensation_money'", TextView.class);
    target.tv_compensation_scope = Utils.findRequiredViewAsType(source, R.id.tv_compensation_scope, "field 'tv_compensation_scope'", TextView.class);
    target.tv_default_states = Utils.findRequiredViewAsType(source, R.id.tv_default_states, "field 'tv_default_states'", TextView.class);
    target.tv_advanced_amount = Utils.findRequiredViewAsType(source, R.id.tv_advanced_amount, "field 'tv_advanced_amount'", TextView.class);
    target.tv_work_space = Utils.findRequiredViewAsType(source, R.id.tv_work_space, "field 'tv_work_space'", TextView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    target.et_cancel_notifice = Utils.findRequiredViewAsType(source, R.id.et_cancel_notifice, "field 'et_cancel_notifice'", EditText.class);
  }

  @Override
  public void unbind() {
    CancelNotificeActivity target = this.target;
    // The target is cleared before the fields are reset, so any later call fails at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.tv_explain = null;
    target.tv_confirm_cancel = null;
    target.tv_i_think = null;
    target.tv_compensation_money = null;
    target.tv_compensation_scope = null;
    target.tv_default_states = null;
    target.tv_advanced_amount = null;
    target.tv_work_space = null;
    target.tv_work_time = null;
    target.et_cancel_notifice = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    tvConfirmCancelView.setOnClickListener(null);
    tvConfirmCancelView = null;
    tvIThinkView.setOnClickListener(null);
    tvIThinkView = null;
  }
}
