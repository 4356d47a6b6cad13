/*
 * Connects the add-experience screen's layout to its activity. The constructor finds each required
 * view by id, casts it to the field's type and assigns it to the activity. Three of those views
 * also get a click listener that forwards to the activity's onClick. Those three views are held
 * here as well, so unbind can still detach their listeners after it has nulled the activity's
 * fields. unbind works only once per instance; a second call throws.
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
import com.ym.yimai.widget.YmToolbar;

public class AddExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AddExperienceActivity target;

  /**
   * Kept so unbind can remove this view's listener even though the activity field pointing to it
   * has been cleared by then. The two fields below serve the same purpose for the other clickable
   * views.
   */
  private View view7f0904cc;

  private View view7f0904dc;

  private View view7f09070b;

  public AddExperienceActivity_ViewBinding(AddExperienceActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddExperienceActivity_ViewBinding(final AddExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.ym_toobar, "field 'ym_toobar'", YmToolbar.class);
    target.et_excursion_name = Utils.findRequiredViewAsType(source, R.id.et_excursion_name, "field 'et_excursion_name'", EditText.class);
    target.et_introduce_performing = Utils.findRequiredViewAsType(source, R.id.et_introduce_performing, "field 'et_introduce_performing'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Found as a plain View first because the same object is then cast for the field, stored for
    // unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_performance_type, "field 'rl_performance_type' and method 'onClick'");
    target.rl_performance_type = Utils.castView(view, R.id.rl_performance_type, "field 'rl_performance_type'", RelativeLayout.class);
    view7f0904cc = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share one onClick, which receives the clicked view so it can
        // tell them apart.
        target.onClick(v);
      }
    });
    target.tv_performance_type = Utils.findRequiredViewAsType(source, R.id.tv_performance_type, "field 'tv_performance_type'", TextView.class);
    target.tv_relevance_notification = Utils.findRequiredViewAsType(source, R.id.tv_relevance_notification, "field 'tv_relevance_notification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relevance_notification, "field 'rl_relevance_notification' and method 'onClick'");
    target.rl_relevance_notification = Utils.castView(view, R.id.rl_relevance_notification, "field 'rl_relevance_notification'", RelativeLayout.class);
    view7f0904dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f09070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar = null;
    target.et_excursion_name = null;
    target.et_introduce_performing = null;
    target.recyclerview = null;
    target.rl_performance_type = null;
    target.tv_performance_type = null;
    target.tv_relevance_notification = null;
    target.rl_relevance_notification = null;
    target.tv_character = null;
    target.tv_cancel = null;
    target.tv_save = null;

    // Listeners are removed through the stored references so the views no longer hold the
    // anonymous listeners, each of which captures the activity.
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
  }
}
