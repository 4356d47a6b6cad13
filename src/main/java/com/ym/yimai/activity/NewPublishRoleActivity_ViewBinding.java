/*
 * Binds the views of the role-publishing screen to the fields of a NewPublishRoleActivity and
 * releases them later. The constructor looks up each view by its resource id and stores it in the
 * activity's matching field. For seven of the views it also installs a click handler that forwards
 * to the activity's onClick. unbind() reverses this in the opposite direction: it clears the
 * activity fields, then detaches the seven listeners. It may run only once per binding.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class NewPublishRoleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a null value means this binding has already
   * been released.
   */
  private NewPublishRoleActivity target;

  /**
   * This field and the six like it below keep each clickable view only so that unbind() can detach
   * its listener after the activity's own field has been nulled.
   */
  private View rlJobOrderView;

  private View rlHeightRequirementsView;

  private View rlAgeRequirementsView;

  private View rlWorkDateView;

  private View rlWorkplaceView;

  private View llChoiceView;

  private View tvAddRolesView;

  /**
   * Looks views up under the window's decor view, so it has to be called after the activity has
   * set its content view; otherwise the required lookups fail.
   */
  public NewPublishRoleActivity_ViewBinding(NewPublishRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPublishRoleActivity_ViewBinding(final NewPublishRoleActivity target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view: it is found, cast into the activity
    // field, saved for unbind(), and then given its listener.
    View view;
    target.ym_toobar_q = Utils.findRequiredViewAsType(source, R.id.ym_toobar_q, "field 'ym_toobar_q'", YmToolbar.class);
    target.ctv_role_name = Utils.findRequiredViewAsType(source, R.id.ctv_role_name, "field 'ctv_role_name'", CssTextView.class);
    target.et_role_name = Utils.findRequiredViewAsType(source, R.id.et_role_name, "field 'et_role_name'", EditText.class);
    // findRequiredView throws if the id is not present under source. The description text, which
    // names both the field and the onClick method, is used only in that error message.
    view = Utils.findRequiredView(source, R.id.rl_job_order, "field 'rl_job_order' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so a layout change to this
    // element's type shows up at bind time rather than later.
    target.rl_job_order = Utils.castView(view, R.id.rl_job_order, "field 'rl_job_order'", RelativeLayout.class);
    rlJobOrderView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being debounced. Every handler here passes the clicked view v to the same target.onClick,
    // which is how the activity tells the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without handlers are found and cast in a single call, and they are not kept in this
    // binding's own fields.
    target.ctv_job_order = Utils.findRequiredViewAsType(source, R.id.ctv_job_order, "field 'ctv_job_order'", CssTextView.class);
    target.tv_job_order = Utils.findRequiredViewAsType(source, R.id.tv_job_order, "field 'tv_job_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_height_requirements, "field 'rl_height_requirements' and method 'onClick'");
    target.rl_height_requirements = Utils.castView(view, R.id.rl_height_requirements, "field 'rl_height_requirements'", RelativeLayout.class);
    rlHeightRequirementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_height_requirements = Utils.findRequiredViewAsType(source, R.id.tv_height_requirements, "field 'tv_height_requirements'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_age_requirements, "field 'rl_age_requirements' and method 'onClick'");
    target.rl_age_requirements = Utils.castView(view, R.id.rl_age_requirements, "field 'rl_age_requirements'", RelativeLayout.class);
    rlAgeRequirementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_age_requirements = Utils.findRequiredViewAsType(source, R.id.tv_age_requirements, "field 'tv_age_requirements'", TextView.class);
    target.et_budget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'et_budget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_work_date, "field 'rl_work_date' and method 'onClick'");
    target.rl_work_date = Utils.castView(view, R.id.rl_work_date, "field 'rl_work_date'", RelativeLayout.class);
    rlWorkDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The work date and workplace rows are bound as LastLineSpaceTextView. A plain TextView in the
    // layout would make the typed lookup throw.
    target.tv_work_date = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'tv_work_date'", LastLineSpaceTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_workplace, "field 'rl_workplace' and method 'onClick'");
    target.rl_workplace = Utils.castView(view, R.id.rl_workplace, "field 'rl_workplace'", RelativeLayout.class);
    rlWorkplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", LastLineSpaceTextView.class);
    target.et_role_des = Utils.findRequiredViewAsType(source, R.id.et_role_des, "field 'et_role_des'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_choice, "field 'll_choice' and method 'onClick'");
    target.ll_choice = Utils.castView(view, R.id.ll_choice, "field 'll_choice'", LinearLayout.class);
    llChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_choice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
    target.tv_importability_num = Utils.findRequiredViewAsType(source, R.id.tv_importability_num, "field 'tv_importability_num'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // This is the last clickable view. Its listener is the last of the seven that unbind()
    // detaches.
    view = Utils.findRequiredView(source, R.id.tv_add_roles, "field 'tv_add_roles' and method 'onClick'");
    target.tv_add_roles = Utils.castView(view, R.id.tv_add_roles, "field 'tv_add_roles'", TextView.class);
    tvAddRolesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a second unbind() call sees
    // null and throws instead of clearing things twice.
    NewPublishRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so any activity code that still uses them after
    // unbind() will get null.
    target.ym_toobar_q = null;
    target.ctv_role_name = null;
    target.et_role_name = null;
    target.rl_job_order = null;
    target.ctv_job_order = null;
    target.tv_job_order = null;
    target.rl_height_requirements = null;
    target.tv_height_requirements = null;
    target.rl_age_requirements = null;
    target.tv_age_requirements = null;
    target.et_budget = null;
    target.rl_work_date = null;
    target.tv_work_date = null;
    target.rl_workplace = null;
    target.tv_workplace = null;
    target.et_role_des = null;
    target.ll_choice = null;
    target.iv_choice = null;
    target.tv_importability_num = null;
    target.recyclerview = null;
    target.scrollview = null;
    target.ll_bottom = null;
    target.tv_add_roles = null;

    // Each saved view is dereferenced without a null check. This works because the constructor
    // either sets all seven or throws before a binding exists. Removing the listeners drops the
    // anonymous handlers that capture the activity.
    rlJobOrderView.setOnClickListener(null);
    rlJobOrderView = null;
    rlHeightRequirementsView.setOnClickListener(null);
    rlHeightRequirementsView = null;
    rlAgeRequirementsView.setOnClickListener(null);
    rlAgeRequirementsView = null;
    rlWorkDateView.setOnClickListener(null);
    rlWorkDateView = null;
    rlWorkplaceView.setOnClickListener(null);
    rlWorkplaceView = null;
    llChoiceView.setOnClickListener(null);
    llChoiceView = null;
    tvAddRolesView.setOnClickListener(null);
    tvAddRolesView = null;
  }
}
