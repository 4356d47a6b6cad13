/*
 * Binds the views of the ConfirmCooperationActivity layout to the activity's fields with
 * ButterKnife, and routes clicks on five text views to the activity's single onClick(View). The
 * constructor looks up each id under a source view and throws if a required view is missing or has
 * the wrong class. It also keeps its own references to the clickable views. unbind clears the
 * activity's fields and detaches those listeners; it may run only once per binding, and afterwards
 * the binding no longer refers to the activity.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class ConfirmCooperationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ConfirmCooperationActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can still remove the listener after the
   * activity's matching field has been nulled.
   */
  private View tvCommunicationClickView;

  private View tvRefuseCooperateClickView;

  private View tvChangePriceClickView;

  private View tvConfirmCooperationClickView;

  private View tvSignProtocolClickView;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's whole view tree.
   */
  public ConfirmCooperationActivity_ViewBinding(ConfirmCooperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCooperationActivity_ViewBinding(final ConfirmCooperationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class; the quoted
    // string names the field in that error message.
    target.toobar_c = Utils.findRequiredViewAsType(source, R.id.toobar_c, "field 'toobar_c'", YmToolbar.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_name_ture = Utils.findRequiredViewAsType(source, R.id.iv_name_ture, "field 'iv_name_ture'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    View view;
    // Clickable views are found untyped first so the same View can be both cast into the field and
    // given a listener; all five forward to the same target.onClick, which must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_communication, "field 'tv_communication' and method 'onClick'");
    target.tv_communication = Utils.castView(view, R.id.tv_communication, "field 'tv_communication'", TextView.class);
    tvCommunicationClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
    target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
    target.tv_apply_for_role = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_role, "field 'tv_apply_for_role'", TextView.class);
    target.tv_cooperation_for = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_for, "field 'tv_cooperation_for'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse_cooperate, "field 'tv_refuse_cooperate' and method 'onClick'");
    target.tv_refuse_cooperate = Utils.castView(view, R.id.tv_refuse_cooperate, "field 'tv_refuse_cooperate'", TextView.class);
    tvRefuseCooperateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_price, "field 'tv_change_price' and method 'onClick'");
    target.tv_change_price = Utils.castView(view, R.id.tv_change_price, "field 'tv_change_price'", TextView.class);
    tvChangePriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_cooperation, "field 'tv_confirm_cooperation' and method 'onClick'");
    target.tv_confirm_cooperation = Utils.castView(view, R.id.tv_confirm_cooperation, "field 'tv_confirm_cooperation'", TextView.class);
    tvConfirmCooperationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_protocol, "field 'tv_sign_protocol' and method 'onClick'");
    target.tv_sign_protocol = Utils.castView(view, R.id.tv_sign_protocol, "field 'tv_sign_protocol'", TextView.class);
    tvSignProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no class check is applied.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    ConfirmCooperationActivity target = this.target;
    // A second unbind fails fast here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity; the statements that
    // follow work through the local copy.
    this.target = null;

    target.toobar_c = null;
    target.tv_user_name = null;
    target.iv_name_ture = null;
    target.iv_vip = null;
    target.iv_head = null;
    target.tv_communication = null;
    target.tv_notice = null;
    target.tv_t = null;
    target.tv_working_time = null;
    target.tv_workplace = null;
    target.tv_apply_for_role = null;
    target.tv_cooperation_for = null;
    target.tv_refuse_cooperate = null;
    target.tv_change_price = null;
    target.tv_confirm_cooperation = null;
    target.tv_sign_protocol = null;
    target.view_line = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    tvCommunicationClickView.setOnClickListener(null);
    tvCommunicationClickView = null;
    tvRefuseCooperateClickView.setOnClickListener(null);
    tvRefuseCooperateClickView = null;
    tvChangePriceClickView.setOnClickListener(null);
    tvChangePriceClickView = null;
    tvConfirmCooperationClickView.setOnClickListener(null);
    tvConfirmCooperationClickView = null;
    tvSignProtocolClickView.setOnClickListener(null);
    tvSignProtocolClickView = null;
  }
}
