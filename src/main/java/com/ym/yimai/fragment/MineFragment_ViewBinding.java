/*
 * Binds the views of MineFragment's layout into the fragment's fields and routes clicks on twenty
 * of them to the fragment's single onClick method. The constructor must run once the layout
 * exists, because every lookup is required and fails at once if an id is missing or has the wrong
 * widget type. Each clickable view is also kept in a private field of this binder, so that unbind
 * can later remove its listener. The calls must come in order: construct once, then unbind once; a
 * second unbind throws because the target reference is cleared on the first.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until the first unbind,
   * and unbind uses null here to detect a repeated call.
   */
  private MineFragment target;

  /**
   * This field and the nineteen after it keep each view that got a click listener, because the
   * fragment's own field may be nulled or replaced before unbind still needs to detach the
   * listener.
   */
  private View rlHeadClickView;

  private View rlArrowClickView;

  private View ivApplyRealNameClickView;

  private View llNoticeIssuedClickView;

  private View llNoticeEnrolmentClickView;

  private View llNoticeSignedClickView;

  private View llNoticeStartClickView;

  private View rlWalletClickView;

  private View rlMyRatingClickView;

  private View rlCollectionedNoticeClickView;

  private View rlVipClickView;

  private View rlInvitationClickView;

  private View rlSetClickView;

  private View rlHelpClickView;

  private View rlAboutYimaiClickView;

  private View rlPersonClickView;

  private View rlAppliedNewClickView;

  private View rlConfirmedNewClickView;

  private View rlSignUpNewClickView;

  private View rlSweepSignNewClickView;

  /**
   * Binding happens in layout order, and each required lookup throws IllegalStateException naming
   * the field if source has no such id. A view bound to both a field and onClick is found once,
   * cast to its declared type, stored in its click field, and given a listener.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch variable that holds the most recently found view that needs both a field and
    // a listener.
    View view;
    // The description string appears only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws with this description if
    // the layout declares a different widget type.
    target.rl_head = Utils.castView(view, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    rlHeadClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // has handled the first, so a quick double tap opens one screen rather than two. Every
    // listener here passes the clicked view on, so onClick must tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_arrow, "field 'rl_arrow' and method 'onClick'");
    target.rl_arrow = Utils.castView(view, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    rlArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views take no click handler, so a single typed lookup is enough and nothing is
    // recorded for unbind.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // The real-name apply icon is an ImageView, unlike the other clickable views, which are
    // RelativeLayouts; it must stay an ImageView in the layout or the cast throws.
    view = Utils.findRequiredView(source, R.id.iv_apply_real_name, "field 'iv_apply_real_name' and method 'onClick'");
    target.iv_apply_real_name = Utils.castView(view, R.id.iv_apply_real_name, "field 'iv_apply_real_name'", ImageView.class);
    ivApplyRealNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for display only; clicks on it do not reach onClick.
    target.iv_already_real_name = Utils.findRequiredViewAsType(source, R.id.iv_already_real_name, "field 'iv_already_real_name'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice_issued, "field 'll_notice_issued' and method 'onClick'");
    // Although these four notice fields carry an ll prefix, the cast expects RelativeLayout, so
    // the layout must declare them that way.
    target.ll_notice_issued = Utils.castView(view, R.id.ll_notice_issued, "field 'll_notice_issued'", RelativeLayout.class);
    llNoticeIssuedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_enrolment, "field 'll_notice_enrolment' and method 'onClick'");
    target.ll_notice_enrolment = Utils.castView(view, R.id.ll_notice_enrolment, "field 'll_notice_enrolment'", RelativeLayout.class);
    llNoticeEnrolmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_signed, "field 'll_notice_signed' and method 'onClick'");
    target.ll_notice_signed = Utils.castView(view, R.id.ll_notice_signed, "field 'll_notice_signed'", RelativeLayout.class);
    llNoticeSignedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_start, "field 'll_notice_start' and method 'onClick'");
    target.ll_notice_start = Utils.castView(view, R.id.ll_notice_start, "field 'll_notice_start'", RelativeLayout.class);
    llNoticeStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text fields paired with the four notice containers above, bound without listeners.
    target.tv_notice_issued = Utils.findRequiredViewAsType(source, R.id.tv_notice_issued, "field 'tv_notice_issued'", TextView.class);
    target.tv_notice_enrolment = Utils.findRequiredViewAsType(source, R.id.tv_notice_enrolment, "field 'tv_notice_enrolment'", TextView.class);
    target.tv_notice_signed = Utils.findRequiredViewAsType(source, R.id.tv_notice_signed, "field 'tv_notice_signed'", TextView.class);
    target.tv_notice_start = Utils.findRequiredViewAsType(source, R.id.tv_notice_start, "field 'tv_notice_start'", TextView.class);
    // The entries from wallet through about all follow one pattern: a RelativeLayout field plus a
    // listener that calls onClick.
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet' and method 'onClick'");
    target.rl_wallet = Utils.castView(view, R.id.rl_wallet, "field 'rl_wallet'", RelativeLayout.class);
    rlWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_rating, "field 'rl_my_rating' and method 'onClick'");
    target.rl_my_rating = Utils.castView(view, R.id.rl_my_rating, "field 'rl_my_rating'", RelativeLayout.class);
    rlMyRatingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collectioned_notice, "field 'rl_collectioned_notice' and method 'onClick'");
    target.rl_collectioned_notice = Utils.castView(view, R.id.rl_collectioned_notice, "field 'rl_collectioned_notice'", RelativeLayout.class);
    rlCollectionedNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'onClick'");
    target.rl_vip = Utils.castView(view, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    rlVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "field 'rl_invitation' and method 'onClick'");
    target.rl_invitation = Utils.castView(view, R.id.rl_invitation, "field 'rl_invitation'", RelativeLayout.class);
    rlInvitationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'onClick'");
    target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    rlSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'onClick'");
    target.rl_help = Utils.castView(view, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    rlHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_yimai, "field 'rl_about_yimai' and method 'onClick'");
    target.rl_about_yimai = Utils.castView(view, R.id.rl_about_yimai, "field 'rl_about_yimai'", RelativeLayout.class);
    rlAboutYimaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rl_person' and method 'onClick'");
    target.rl_person = Utils.castView(view, R.id.rl_person, "field 'rl_person'", RelativeLayout.class);
    rlPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four "new" rows each pair a clickable RelativeLayout with a TextView bound right after
    // it.
    view = Utils.findRequiredView(source, R.id.rl_applied_new, "field 'rl_applied_new' and method 'onClick'");
    target.rl_applied_new = Utils.castView(view, R.id.rl_applied_new, "field 'rl_applied_new'", RelativeLayout.class);
    rlAppliedNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_applied_new = Utils.findRequiredViewAsType(source, R.id.tv_applied_new, "field 'tv_applied_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_confirmed_new, "field 'rl_confirmed_new' and method 'onClick'");
    target.rl_confirmed_new = Utils.castView(view, R.id.rl_confirmed_new, "field 'rl_confirmed_new'", RelativeLayout.class);
    rlConfirmedNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_confirmed_new = Utils.findRequiredViewAsType(source, R.id.tv_confirmed_new, "field 'tv_confirmed_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign_up_new, "field 'rl_sign_up_new' and method 'onClick'");
    target.rl_sign_up_new = Utils.castView(view, R.id.rl_sign_up_new, "field 'rl_sign_up_new'", RelativeLayout.class);
    rlSignUpNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sign_up_new = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_new, "field 'tv_sign_up_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sweep_sign_new, "field 'rl_sweep_sign_new' and method 'onClick'");
    target.rl_sweep_sign_new = Utils.castView(view, R.id.rl_sweep_sign_new, "field 'rl_sweep_sign_new'", RelativeLayout.class);
    rlSweepSignNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; after this every annotated field of the target is non-null, and any missing
    // view has already stopped construction.
    target.tv_sweep_sign_new = Utils.findRequiredViewAsType(source, R.id.tv_sweep_sign_new, "field 'tv_sweep_sign_new'", TextView.class);
  }

  /**
   * Clears every field this binder filled and detaches all twenty click listeners, so the views no
   * longer reach the fragment through them.
   */
  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so a second call
    // finds null and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-three fields set in the constructor are nulled, including the display-only ones.
    target.rl_head = null;
    target.rl_arrow = null;
    target.iv_head = null;
    target.iv_tag = null;
    target.tv_user_name = null;
    target.iv_vip = null;
    target.iv_apply_real_name = null;
    target.iv_already_real_name = null;
    target.ll_notice_issued = null;
    target.ll_notice_enrolment = null;
    target.ll_notice_signed = null;
    target.ll_notice_start = null;
    target.tv_notice_issued = null;
    target.tv_notice_enrolment = null;
    target.tv_notice_signed = null;
    target.tv_notice_start = null;
    target.rl_wallet = null;
    target.rl_my_rating = null;
    target.rl_collectioned_notice = null;
    target.rl_vip = null;
    target.rl_invitation = null;
    target.rl_set = null;
    target.rl_help = null;
    target.rl_about_yimai = null;
    target.rl_person = null;
    target.rl_applied_new = null;
    target.tv_applied_new = null;
    target.rl_confirmed_new = null;
    target.tv_confirmed_new = null;
    target.rl_sign_up_new = null;
    target.tv_sign_up_new = null;
    target.rl_sweep_sign_new = null;
    target.tv_sweep_sign_new = null;

    // Each stored click view has its listener set to null and is then released, which is why these
    // views were kept separately from the target's fields.
    rlHeadClickView.setOnClickListener(null);
    rlHeadClickView = null;
    rlArrowClickView.setOnClickListener(null);
    rlArrowClickView = null;
    ivApplyRealNameClickView.setOnClickListener(null);
    ivApplyRealNameClickView = null;
    llNoticeIssuedClickView.setOnClickListener(null);
    llNoticeIssuedClickView = null;
    llNoticeEnrolmentClickView.setOnClickListener(null);
    llNoticeEnrolmentClickView = null;
    llNoticeSignedClickView.setOnClickListener(null);
    llNoticeSignedClickView = null;
    llNoticeStartClickView.setOnClickListener(null);
    llNoticeStartClickView = null;
    rlWalletClickView.setOnClickListener(null);
    rlWalletClickView = null;
    rlMyRatingClickView.setOnClickListener(null);
    rlMyRatingClickView = null;
    rlCollectionedNoticeClickView.setOnClickListener(null);
    rlCollectionedNoticeClickView = null;
    rlVipClickView.setOnClickListener(null);
    rlVipClickView = null;
    rlInvitationClickView.setOnClickListener(null);
    rlInvitationClickView = null;
    rlSetClickView.setOnClickListener(null);
    rlSetClickView = null;
    rlHelpClickView.setOnClickListener(null);
    rlHelpClickView = null;
    rlAboutYimaiClickView.setOnClickListener(null);
    rlAboutYimaiClickView = null;
    rlPersonClickView.setOnClickListener(null);
    rlPersonClickView = null;
    rlAppliedNewClickView.setOnClickListener(null);
    rlAppliedNewClickView = null;
    rlConfirmedNewClickView.setOnClickListener(null);
    rlConfirmedNewClickView = null;
    rlSignUpNewClickView.setOnClickListener(null);
    rlSignUpNewClickView = null;
    rlSweepSignNewClickView.setOnClickListener(null);
    rlSweepSignNewClickView = null;
  }
}
