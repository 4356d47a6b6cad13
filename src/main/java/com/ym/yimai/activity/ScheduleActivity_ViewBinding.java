/*
 * Butter Knife binder that finds the toolbar, the calendar, the entry list and the two text views
 * in the activity's view tree, and stores each one in its field. unbind empties those fields again
 * and may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.calendar.CalendarView;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Without an explicit source view, the lookup searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted field name is used in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_s, "field 'toolbar'", YmToolbar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // Clearing this binding a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the activity's hold on the views after unbind.
    target.toolbar = null;
    target.mCalendarView = null;
    target.recyclerview = null;
    target.tv_number = null;
    target.tv_all = null;
  }
}
