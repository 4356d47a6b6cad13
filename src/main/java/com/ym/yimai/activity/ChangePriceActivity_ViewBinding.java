/*
 * Connects ChangePriceActivity's annotated fields to views found under a root view and sends
 * clicks on the two clickable text views to the activity's onClick. The one-argument constructor
 * uses the activity's window decor view as that root. unbind reverses this by clearing the fields
 * and detaching both click listeners; calling it a second time throws IllegalStateException.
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

public class ChangePriceActivity_ViewBinding implements Unbinder {
  private ChangePriceActivity target;

  /**
   * Kept so unbind can detach the click listener from the tv_i_think view; view7f090627 does the
   * same for tv_confirm_modification.
   */
  private View view7f09066b;

  private View view7f090627;

  public ChangePriceActivity_ViewBinding(ChangePriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePriceActivity_ViewBinding(final ChangePriceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view has another
    // type, so layout edits must keep these ids and types.
    target.toobar_c = Utils.findRequiredViewAsType(source, R.id.toobar_c, "field 'toobar_c'", YmToolbar.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_i_think, "field 'tv_i_think' and method 'onClick'");
    target.tv_i_think = Utils.castView(view, R.id.tv_i_think, "field 'tv_i_think'", TextView.class);
    view7f09066b = view;
    // The debouncing listener ignores clicks that follow too quickly after one already being
    // handled, then forwards to the activity's single onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_modification, "field 'tv_confirm_modification' and method 'onClick'");
    target.tv_confirm_modification = Utils.castView(view, R.id.tv_confirm_modification, "field 'tv_confirm_modification'", TextView.class);
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_c = null;
    target.tv_money = null;
    target.et_money = null;
    target.tv_i_think = null;
    target.tv_confirm_modification = null;

    view7f09066b.setOnClickListener(null);
    view7f09066b = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
  }
}
