/*
 * Binds UnlockPrivilegeActivity's toolbar, image and six row fields to views under a root view. It
 * attaches a click listener to each row and to the not-set text, and each listener forwards the
 * tapped view to the activity's onClick. Every view that gets a listener is also kept in a private
 * field here so unbind can detach it; the not-set text has no activity field and is reachable only
 * through this object. unbind then nulls the activity fields and those private references.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class UnlockPrivilegeActivity_ViewBinding implements Unbinder {
  private UnlockPrivilegeActivity target;

  /**
   * Views carrying listeners, kept only so unbind can remove them; there is one per clickable id,
   * seven in all.
   */
  private View view7f0904e2;

  private View view7f0904b6;

  private View view7f0904ad;

  private View view7f0904b9;

  private View view7f0904e0;

  private View view7f0904d6;

  private View view7f0906a6;

  public UnlockPrivilegeActivity_ViewBinding(UnlockPrivilegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call target.onClick; they keep that reference
   * even after this.target is cleared, which is why unbind also removes them.
   */
  public UnlockPrivilegeActivity_ViewBinding(final UnlockPrivilegeActivity target, View source) {
    this.target = target;

    target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.ym_toobar, "field 'ym_toobar'", YmToolbar.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    View view;
    // The description names both the field and the method, so a missing view's exception says what
    // needed it; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_second_identity_tag, "field 'rl_second_identity_tag' and method 'onClick'");
    target.rl_second_identity_tag = Utils.castView(view, R.id.rl_second_identity_tag, "field 'rl_second_identity_tag'", RelativeLayout.class);
    view7f0904e2 = view;
    // DebouncingOnClickListener lets only the first of a burst of taps through to doClick; the
    // same wrapper is used for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_increase_number, "field 'rl_increase_number' and method 'onClick'");
    target.rl_increase_number = Utils.castView(view, R.id.rl_increase_number, "field 'rl_increase_number'", RelativeLayout.class);
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_homepage, "field 'rl_go_homepage' and method 'onClick'");
    target.rl_go_homepage = Utils.castView(view, R.id.rl_go_homepage, "field 'rl_go_homepage'", RelativeLayout.class);
    view7f0904ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_immediately, "field 'rl_invite_immediately' and method 'onClick'");
    target.rl_invite_immediately = Utils.castView(view, R.id.rl_invite_immediately, "field 'rl_invite_immediately'", RelativeLayout.class);
    view7f0904b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule_tool, "field 'rl_schedule_tool' and method 'onClick'");
    target.rl_schedule_tool = Utils.castView(view, R.id.rl_schedule_tool, "field 'rl_schedule_tool'", RelativeLayout.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_precision_for_live, "field 'rl_precision_for_live' and method 'onClick'");
    target.rl_precision_for_live = Utils.castView(view, R.id.rl_precision_for_live, "field 'rl_precision_for_live'", RelativeLayout.class);
    view7f0904d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_not_set is looked up only for its click handler, so no activity field is set here.
    view = Utils.findRequiredView(source, R.id.tv_not_set, "method 'onClick'");
    view7f0906a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnlockPrivilegeActivity target = this.target;
    // Throwing on a second call also keeps the listener removal below from running on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar = null;
    target.iv_image = null;
    target.rl_second_identity_tag = null;
    target.rl_increase_number = null;
    target.rl_go_homepage = null;
    target.rl_invite_immediately = null;
    target.rl_schedule_tool = null;
    target.rl_precision_for_live = null;

    // Removing each listener drops its hold on the activity; the field is then nulled so the view
    // is released as well.
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f0904ad.setOnClickListener(null);
    view7f0904ad = null;
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;
    view7f0906a6.setOnClickListener(null);
    view7f0906a6 = null;
  }
}
