/*
 * Binds the invitation-code screen's views into the activity and hooks up its click handling. The
 * constructor finds each required view under a root view and stores it in the activity's field.
 * For three of those views it also keeps a private reference and installs a debouncing listener
 * that forwards to the activity's single onClick method. unbind reverses both steps and may run
 * only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.DrawableEditText;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * Kept apart from the activity's field so unbind can still clear this view's listener after that
   * field is set to null.
   */
  private View tvInterestMemberView;

  private View tvLoginPromptlyView;

  private View rlArrowView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set, or the required-view lookups fail.
   */
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_interest_member, "field 'tv_interest_member' and method 'onClick'");
    target.tv_interest_member = Utils.castView(view, R.id.tv_interest_member, "field 'tv_interest_member'", TextView.class);
    tvInterestMemberView = view;
    // All three listeners call the same onClick, so the activity has to tell the clicked view
    // apart, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_promptly, "field 'tv_login_promptly' and method 'onClick'");
    target.tv_login_promptly = Utils.castView(view, R.id.tv_login_promptly, "field 'tv_login_promptly'", TextView.class);
    tvLoginPromptlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The edit text gets no listener, so no separate view reference is kept for it.
    target.et_invitation_code = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'et_invitation_code'", DrawableEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_arrow, "field 'rl_arrow' and method 'onClick'");
    target.rl_arrow = Utils.castView(view, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    rlArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_interest_member = null;
    target.tv_login_promptly = null;
    target.et_invitation_code = null;
    target.rl_arrow = null;

    // Each anonymous listener holds the activity, so clearing the listeners stops the views from
    // keeping the activity reachable.
    tvInterestMemberView.setOnClickListener(null);
    tvInterestMemberView = null;
    tvLoginPromptlyView.setOnClickListener(null);
    tvLoginPromptlyView = null;
    rlArrowView.setOnClickListener(null);
    rlArrowView = null;
  }
}
