/*
 * Looks up the views of a PublishQuarterDetailActivity and stores them in its fields. It also
 * makes nine of them, the seven clickable rows, the switch and the confirm text, forward clicks to
 * the activity's single onClick method. Each of those nine views is also kept in a private field,
 * so unbind can detach its listener after the activity's fields have been nulled. The constructor
 * must run after the layout is in place, and unbind may run only once, because a second call
 * throws before it touches any listener.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.SwitchButton;
import com.ym.yimai.widget.YmToolbar;

public class PublishQuarterDetailActivity_ViewBinding implements Unbinder {
  private PublishQuarterDetailActivity target;

  /**
   * Held here rather than read back from the activity, because unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View jobOrderClickView;
  private View budgetConditionClickView;
  private View budgetMoneyClickView;
  private View workTimeStartClickView;
  private View workTimeEndClickView;
  private View acceptClickView;
  private View confirmAddClickView;
  private View heightRequirementsClickView;
  private View ageRequirementsClickView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public PublishQuarterDetailActivity_ViewBinding(PublishQuarterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishQuarterDetailActivity_ViewBinding(final PublishQuarterDetailActivity target, View source) {
    this.target = target;

    // Reused for every click-bound lookup. Each view is first found as a plain View, then cast,
    // stored and given its listener.
    View view;
    target.ym_toobar_q = Utils.findRequiredViewAsType(source, R.id.ym_toobar_q, "field 'ym_toobar_q'", YmToolbar.class);
    target.et_job_title = Utils.findRequiredViewAsType(source, R.id.et_job_title, "field 'et_job_title'", EditText.class);
    // The failure message names both the field and the onClick method, because this view serves
    // both. findRequiredView throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_job_order, "field 'rl_job_order' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so the view type in the layout
    // and the field type must agree.
    target.rl_job_order = Utils.castView(view, R.id.rl_job_order, "field 'rl_job_order'", RelativeLayout.class);
    jobOrderClickView = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick, so a quick
    // double tap does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler and passes itself as p0, so onClick has to
        // tell the nine apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.tv_job_order = Utils.findRequiredViewAsType(source, R.id.tv_job_order, "field 'tv_job_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_budget_condition, "field 'rl_budget_condition' and method 'onClick'");
    target.rl_budget_condition = Utils.castView(view, R.id.rl_budget_condition, "field 'rl_budget_condition'", RelativeLayout.class);
    budgetConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_budget_condition = Utils.findRequiredViewAsType(source, R.id.tv_budget_condition, "field 'tv_budget_condition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_budget_money, "field 'rl_budget_money' and method 'onClick'");
    target.rl_budget_money = Utils.castView(view, R.id.rl_budget_money, "field 'rl_budget_money'", RelativeLayout.class);
    budgetMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount is typed into this EditText, while the row around it is a separate clickable
    // RelativeLayout. Both are bound on their own.
    target.et_budget_money = Utils.findRequiredViewAsType(source, R.id.et_budget_money, "field 'et_budget_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_work_time_start, "field 'rl_work_time_start' and method 'onClick'");
    target.rl_work_time_start = Utils.castView(view, R.id.rl_work_time_start, "field 'rl_work_time_start'", RelativeLayout.class);
    workTimeStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_time_start = Utils.findRequiredViewAsType(source, R.id.tv_work_time_start, "field 'tv_work_time_start'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work_time_end, "field 'rl_work_time_end' and method 'onClick'");
    target.rl_work_time_end = Utils.castView(view, R.id.rl_work_time_end, "field 'rl_work_time_end'", RelativeLayout.class);
    workTimeEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_time_end = Utils.findRequiredViewAsType(source, R.id.tv_work_time_end, "field 'tv_work_time_end'", TextView.class);
    target.et_role_des = Utils.findRequiredViewAsType(source, R.id.et_role_des, "field 'et_role_des'", EditText.class);
    // Bound as the base RecyclerView type with no listener, so the activity sets up the rest.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The switch is wired through a click listener like the rows, so its taps also reach onClick.
    view = Utils.findRequiredView(source, R.id.sw_accept, "field 'sw_accept' and method 'onClick'");
    target.sw_accept = Utils.castView(view, R.id.sw_accept, "field 'sw_accept'", SwitchButton.class);
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_audition_submissions = Utils.findRequiredViewAsType(source, R.id.et_audition_submissions, "field 'et_audition_submissions'", EditText.class);
    target.tv_audition = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'tv_audition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_add, "field 'tv_confirm_add' and method 'onClick'");
    target.tv_confirm_add = Utils.castView(view, R.id.tv_confirm_add, "field 'tv_confirm_add'", TextView.class);
    confirmAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View without a type check, so any view type with this id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.rl_height_requirements, "field 'rl_height_requirements' and method 'onClick'");
    target.rl_height_requirements = Utils.castView(view, R.id.rl_height_requirements, "field 'rl_height_requirements'", RelativeLayout.class);
    heightRequirementsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_height_requirements = Utils.findRequiredViewAsType(source, R.id.tv_height_requirements, "field 'tv_height_requirements'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_age_requirements, "field 'rl_age_requirements' and method 'onClick'");
    target.rl_age_requirements = Utils.castView(view, R.id.rl_age_requirements, "field 'rl_age_requirements'", RelativeLayout.class);
    ageRequirementsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_age_requirements = Utils.findRequiredViewAsType(source, R.id.tv_age_requirements, "field 'tv_age_requirements'", TextView.class);
  }

  /**
   * Nulls every activity field first, then removes and drops the nine listeners.
   */
  @Override
  public void unbind() {
    PublishQuarterDetailActivity target = this.target;
    // Guards the listener removal below, because after a first unbind those view fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar_q = null;
    target.et_job_title = null;
    target.rl_job_order = null;
    target.tv_job_order = null;
    target.rl_budget_condition = null;
    target.tv_budget_condition = null;
    target.rl_budget_money = null;
    target.et_budget_money = null;
    target.rl_work_time_start = null;
    target.tv_work_time_start = null;
    target.rl_work_time_end = null;
    target.tv_work_time_end = null;
    target.et_role_des = null;
    target.recyclerview = null;
    target.sw_accept = null;
    target.et_audition_submissions = null;
    target.tv_audition = null;
    target.tv_confirm_add = null;
    target.view_line = null;
    target.rl_height_requirements = null;
    target.tv_height_requirements = null;
    target.rl_age_requirements = null;
    target.tv_age_requirements = null;

    // Each anonymous listener captures the activity, so clearing it stops a view that outlives the
    // binding from keeping the activity reachable.
    jobOrderClickView.setOnClickListener(null);
    jobOrderClickView = null;
    budgetConditionClickView.setOnClickListener(null);
    budgetConditionClickView = null;
    budgetMoneyClickView.setOnClickListener(null);
    budgetMoneyClickView = null;
    workTimeStartClickView.setOnClickListener(null);
    workTimeStartClickView = null;
    workTimeEndClickView.setOnClickListener(null);
    workTimeEndClickView = null;
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
    confirmAddClickView.setOnClickListener(null);
    confirmAddClickView = null;
    heightRequirementsClickView.setOnClickListener(null);
    heightRequirementsClickView = null;
    ageRequirementsClickView.setOnClickListener(null);
    // This is the last of the nine. Each view field is nulled after its listener is cleared, which
    // leaves the binding holding no views.
    ageRequirementsClickView = null;
  }
}
