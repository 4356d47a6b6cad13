/*
 * Connects WalletActivity's view fields to the views in its layout and routes clicks on four of
 * them to WalletActivity.onClick. The constructor looks up each view under source and casts it to
 * the field's type. unbind reverses this by nulling the fields and removing the click listeners.
 * Four extra View fields keep references to the clickable views so that unbind can detach their
 * listeners after target is gone.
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
import com.ym.yimai.widget.YmToolbarT;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Holds the tv_change_bank_card view. view7f090675, view7f09075e and view7f09048e hold
   * tv_immediate_withdrawal, tv_withdrawal_receipt_rules and rl_bind_bank_card in the same way.
   */
  private View view7f090612;

  private View view7f090675;

  private View view7f09075e;

  private View view7f09048e;

  /**
   * Uses the activity window's decor view as the lookup root, so every id is searched across the
   * whole window.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is found once, cast into its
    // field, kept in its holder field and given a listener.
    View view;
    // A missing id or a view of another type makes the lookup throw an exception naming the field.
    // A layout change that drops one of these ids therefore fails here, at construction.
    target.toobar_w = Utils.findRequiredViewAsType(source, R.id.toobar_w, "field 'toobar_w'", YmToolbarT.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_withdrawn_income = Utils.findRequiredViewAsType(source, R.id.tv_withdrawn_income, "field 'tv_withdrawn_income'", TextView.class);
    target.tv_gross_revenue = Utils.findRequiredViewAsType(source, R.id.tv_gross_revenue, "field 'tv_gross_revenue'", TextView.class);
    target.tv_amount_settled = Utils.findRequiredViewAsType(source, R.id.tv_amount_settled, "field 'tv_amount_settled'", TextView.class);
    target.tv_current_withdrawal_amount = Utils.findRequiredViewAsType(source, R.id.tv_current_withdrawal_amount, "field 'tv_current_withdrawal_amount'", TextView.class);
    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_type = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tv_bank_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_bank_card, "field 'tv_change_bank_card' and method 'onClick'");
    target.tv_change_bank_card = Utils.castView(view, R.id.tv_change_bank_card, "field 'tv_change_bank_card'", TextView.class);
    view7f090612 = view;
    // DebouncingOnClickListener forwards an accepted click to doClick, which passes the clicked
    // view to WalletActivity.onClick so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediate_withdrawal, "field 'tv_immediate_withdrawal' and method 'onClick'");
    target.tv_immediate_withdrawal = Utils.castView(view, R.id.tv_immediate_withdrawal, "field 'tv_immediate_withdrawal'", TextView.class);
    view7f090675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_receipt_rules, "field 'tv_withdrawal_receipt_rules' and method 'onClick'");
    target.tv_withdrawal_receipt_rules = Utils.castView(view, R.id.tv_withdrawal_receipt_rules, "field 'tv_withdrawal_receipt_rules'", TextView.class);
    view7f09075e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_bank_card, "field 'rl_bind_bank_card' and method 'onClick'");
    target.rl_bind_bank_card = Utils.castView(view, R.id.rl_bind_bank_card, "field 'rl_bind_bank_card'", RelativeLayout.class);
    view7f09048e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_bank has no click handler, so it is bound as a plain field.
    target.rl_bank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rl_bank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target is copied to a local before the field is cleared so the view fields below can still
    // be nulled. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_w = null;
    target.tv_money = null;
    target.tv_withdrawn_income = null;
    target.tv_gross_revenue = null;
    target.tv_amount_settled = null;
    target.tv_current_withdrawal_amount = null;
    target.iv_bank = null;
    target.tv_bank_num = null;
    target.tv_bank_name = null;
    target.tv_bank_type = null;
    target.tv_change_bank_card = null;
    target.tv_immediate_withdrawal = null;
    target.tv_withdrawal_receipt_rules = null;
    target.rl_bind_bank_card = null;
    target.rl_bank = null;

    // Listeners are removed from the held views so that they no longer reach the activity through
    // the captured target.
    view7f090612.setOnClickListener(null);
    view7f090612 = null;
    view7f090675.setOnClickListener(null);
    view7f090675 = null;
    view7f09075e.setOnClickListener(null);
    view7f09075e = null;
    view7f09048e.setOnClickListener(null);
    view7f09048e = null;
  }
}
