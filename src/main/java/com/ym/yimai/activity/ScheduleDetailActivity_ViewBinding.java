/*
 * Binds the schedule detail views of ScheduleDetailActivity to its fields and routes clicks on the
 * start-time row, the stop-time row and the delete text to the activity's single onClick. The
 * constructor looks up every view under a root view and keeps the three clickable ones in its own
 * fields. unbind later nulls the activity's fields and detaches those listeners, and it may run
 * only once per binding.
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

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view7f0904a7;

  private View view7f0904a6;

  private View view7f09063d;

  /**
   * Uses the activity's window decor view as the root, so the activity's layout must already be
   * set before this runs.
   */
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(final ScheduleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing under source
    // or the view has another type.
    target.toolbar_s = Utils.findRequiredViewAsType(source, R.id.toolbar_s, "field 'toolbar_s'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_event_time_stop, "field 'rl_event_time_stop' and method 'onClick'");
    target.rl_event_time_stop = Utils.castView(view, R.id.rl_event_time_stop, "field 'rl_event_time_stop'", RelativeLayout.class);
    view7f0904a7 = view;
    // The debounced listener ignores further clicks until the main thread has run again after the
    // first one. All three clickable views call the same target.onClick, which must tell them
    // apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_event_time_start, "field 'rl_event_time_start' and method 'onClick'");
    target.rl_event_time_start = Utils.castView(view, R.id.rl_event_time_start, "field 'rl_event_time_start'", RelativeLayout.class);
    view7f0904a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_event_time_start = Utils.findRequiredViewAsType(source, R.id.tv_event_time_start, "field 'tv_event_time_start'", TextView.class);
    target.tv_event_time_stop = Utils.findRequiredViewAsType(source, R.id.tv_event_time_stop, "field 'tv_event_time_stop'", TextView.class);
    target.et_schedule_name = Utils.findRequiredViewAsType(source, R.id.et_schedule_name, "field 'et_schedule_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del_schedule, "field 'tv_del_schedule' and method 'onClick'");
    target.tv_del_schedule = Utils.castView(view, R.id.tv_del_schedule, "field 'tv_del_schedule'", TextView.class);
    view7f09063d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_event_address = Utils.findRequiredViewAsType(source, R.id.et_event_address, "field 'et_event_address'", EditText.class);
    target.et_add_remark = Utils.findRequiredViewAsType(source, R.id.et_add_remark, "field 'et_add_remark'", EditText.class);
    target.sw_accept = Utils.findRequiredViewAsType(source, R.id.sw_accept, "field 'sw_accept'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_s = null;
    target.recyclerview = null;
    target.rl_event_time_stop = null;
    target.rl_event_time_start = null;
    target.tv_event_time_start = null;
    target.tv_event_time_stop = null;
    target.et_schedule_name = null;
    target.tv_del_schedule = null;
    target.et_event_address = null;
    target.et_add_remark = null;
    target.sw_accept = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it.
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
    view7f09063d.setOnClickListener(null);
    view7f09063d = null;
  }
}
