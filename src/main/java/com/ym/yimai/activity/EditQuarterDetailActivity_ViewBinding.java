/*
 * Connects the views of EditQuarterDetailActivity's layout to the activity's fields, and sends
 * clicks on nine of them to the activity's single onClick(View) handler. The constructor looks up
 * each view under a root view and casts it to the field's type. For each clickable view it also
 * keeps its own reference and attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses all of this: it clears the target reference, nulls every bound
 * field, and uses the kept references to detach each listener.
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

public class EditQuarterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private EditQuarterDetailActivity target;

  /**
   * Each of these nine fields holds one view that received a click listener. They are kept only so
   * unbind can remove that listener after the activity's own fields are nulled.
   */
  private View view2131297469;

  private View view2131297424;

  private View view2131297425;

  private View view2131297534;

  private View view2131297533;

  private View view2131297456;

  private View view2131297412;

  private View view2131297650;

  private View view2131297828;

  /**
   * Binds against the window's decor view, so every lookup searches the activity's whole view
   * hierarchy.
   */
  public EditQuarterDetailActivity_ViewBinding(EditQuarterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The required-view lookups fail with an exception
   * whose message includes the quoted description, so a layout missing any of these ids breaks
   * binding.
   */
  public EditQuarterDetailActivity_ViewBinding(EditQuarterDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Its value must be stored in the target
    // field and the kept field before the next lookup overwrites it.
    View view;
    target.ym_toobar_q = Utils.findRequiredViewAsType(source, R.id.ym_toobar_q, "field 'ym_toobar_q'", YmToolbar.class);
    target.et_job_title = Utils.findRequiredViewAsType(source, R.id.et_job_title, "field 'et_job_title'", EditText.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can go into
    // the field, be kept for unbind and receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_job_order, "field 'rl_job_order' and method 'onClick'");
    target.rl_job_order = Utils.castView(view, R.id.rl_job_order, "field 'rl_job_order'", RelativeLayout.class);
    view2131297469 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, which must branch on the id of
        // p0 to tell them apart.
        target.onClick(p0);
      }
    });
    target.tv_job_order = Utils.findRequiredViewAsType(source, R.id.tv_job_order, "field 'tv_job_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_budget_condition, "field 'rl_budget_condition' and method 'onClick'");
    target.rl_budget_condition = Utils.castView(view, R.id.rl_budget_condition, "field 'rl_budget_condition'", RelativeLayout.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_budget_condition = Utils.findRequiredViewAsType(source, R.id.tv_budget_condition, "field 'tv_budget_condition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_budget_money, "field 'rl_budget_money' and method 'onClick'");
    target.rl_budget_money = Utils.castView(view, R.id.rl_budget_money, "field 'rl_budget_money'", RelativeLayout.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_budget_money = Utils.findRequiredViewAsType(source, R.id.et_budget_money, "field 'et_budget_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_work_time_start, "field 'rl_work_time_start' and method 'onClick'");
    target.rl_work_time_start = Utils.castView(view, R.id.rl_work_time_start, "field 'rl_work_time_start'", RelativeLayout.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_time_start = Utils.findRequiredViewAsType(source, R.id.tv_work_time_start, "field 'tv_work_time_start'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work_time_end, "field 'rl_work_time_end' and method 'onClick'");
    target.rl_work_time_end = Utils.castView(view, R.id.rl_work_time_end, "field 'rl_work_time_end'", RelativeLayout.class);
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height_requirements, "field 'rl_height_requirements' and method 'onClick'");
    target.rl_height_requirements = Utils.castView(view, R.id.rl_height_requirements, "field 'rl_height_requirements'", RelativeLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_height_requirements = Utils.findRequiredViewAsType(source, R.id.tv_height_requirements, "field 'tv_height_requirements'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_age_requirements, "field 'rl_age_requirements' and method 'onClick'");
    target.rl_age_requirements = Utils.castView(view, R.id.rl_age_requirements, "field 'rl_age_requirements'", RelativeLayout.class);
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_age_requirements = Utils.findRequiredViewAsType(source, R.id.tv_age_requirements, "field 'tv_age_requirements'", TextView.class);
    // Lookups do not depend on each other, so binding this TextView separately from its row causes
    // no problem.
    target.tv_work_time_end = Utils.findRequiredViewAsType(source, R.id.tv_work_time_end, "field 'tv_work_time_end'", TextView.class);
    target.et_role_des = Utils.findRequiredViewAsType(source, R.id.et_role_des, "field 'et_role_des'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // sw_accept is a SwitchButton, but it is wired through a plain click listener, so the activity
    // sees its taps in onClick rather than through a checked-state callback.
    view = Utils.findRequiredView(source, R.id.sw_accept, "field 'sw_accept' and method 'onClick'");
    target.sw_accept = Utils.castView(view, R.id.sw_accept, "field 'sw_accept'", SwitchButton.class);
    view2131297650 = view;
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
    view2131297828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_line is bound as a plain View with no cast and no listener.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    EditQuarterDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else is what makes a repeated call hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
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
    target.rl_height_requirements = null;
    target.tv_height_requirements = null;
    target.rl_age_requirements = null;
    target.tv_age_requirements = null;
    target.tv_work_time_end = null;
    target.et_role_des = null;
    target.recyclerview = null;
    target.sw_accept = null;
    target.et_audition_submissions = null;
    target.tv_audition = null;
    target.tv_confirm_add = null;
    target.view_line = null;

    // Listeners are removed through the kept references, because the activity's fields are already
    // null at this point.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297828.setOnClickListener(null);
    view2131297828 = null;
  }
}
