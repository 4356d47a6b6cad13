/*
 * Connects a BindBankCardActivity to its layout by looking up each view field on the activity by
 * id under a root view and casting it to the field's type. Three of those views also get click
 * listeners that forward to the activity's onClick. The constructor must run after the activity's
 * layout is set so the lookups succeed. unbind reverses the work by nulling the activity's fields
 * and removing the listeners.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind clears it, so a null value means the bindings were already
   * released.
   */
  private BindBankCardActivity target;

  /**
   * Holds a clickable view so unbind can remove its listener later; the next two fields do the
   * same for the other clickable views.
   */
  private View view7f090648;

  private View view7f090643;

  private View view7f0904ba;

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of another type makes construction fail instead of
    // leaving the field null.
    target.toobar_b = Utils.findRequiredViewAsType(source, R.id.toobar_b, "field 'toobar_b'", YmToolbar.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
    target.tv_issuing_bank = Utils.findRequiredViewAsType(source, R.id.tv_issuing_bank, "field 'tv_issuing_bank'", TextView.class);
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", EditText.class);
    target.et_sms_ver = Utils.findRequiredViewAsType(source, R.id.et_sms_ver, "field 'et_sms_ver'", EditText.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_eagerly_fetch, "field 'tv_eagerly_fetch' and method 'onClick'");
    target.tv_eagerly_fetch = Utils.castView(view, R.id.tv_eagerly_fetch, "field 'tv_eagerly_fetch'", TextView.class);
    view7f090648 = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_determine_bind, "field 'tv_determine_bind' and method 'onClick'");
    target.tv_determine_bind = Utils.castView(view, R.id.tv_determine_bind, "field 'tv_determine_bind'", TextView.class);
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_issuing_bank, "field 'rl_issuing_bank' and method 'onClick'");
    target.rl_issuing_bank = Utils.castView(view, R.id.rl_issuing_bank, "field 'rl_issuing_bank'", RelativeLayout.class);
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_b = null;
    target.et_real_name = null;
    target.et_bank_number = null;
    target.tv_issuing_bank = null;
    target.et_mobile_number = null;
    target.et_sms_ver = null;
    target.tv_eagerly_fetch = null;
    target.tv_determine_bind = null;
    target.rl_issuing_bank = null;
    target.iv_image = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes, which capture target.
    view7f090648.setOnClickListener(null);
    view7f090648 = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
  }
}
