/*
 * Connects the view fields of a ViewInviteScheduleActivity to views in its layout and later
 * releases them. The one-argument constructor passes the window's decor view to the two-argument
 * constructor. That constructor fills each field with a required, type-checked lookup, so the
 * fields are usable as soon as construction returns. unbind may run only once: it drops the
 * target, nulls every field, and a second call throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.calendar.CalendarView;

public class ViewInviteScheduleActivity_ViewBinding implements Unbinder {
  private ViewInviteScheduleActivity target;

  public ViewInviteScheduleActivity_ViewBinding(ViewInviteScheduleActivity target) {
    // The decor view is the search root, so any view in the activity's whole window hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ViewInviteScheduleActivity_ViewBinding(ViewInviteScheduleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.toolbar_v = Utils.findRequiredViewAsType(source, R.id.toolbar_v, "field 'toolbar_v'", YmToolbar.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_start_day = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tv_start_day'", TextView.class);
    target.tv_end_day = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tv_end_day'", TextView.class);
    target.tv_year_start = Utils.findRequiredViewAsType(source, R.id.tv_year_start, "field 'tv_year_start'", TextView.class);
    target.tv_year_end = Utils.findRequiredViewAsType(source, R.id.tv_year_end, "field 'tv_year_end'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    ViewInviteScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.toolbar_v = null;
    target.tv_invite = null;
    target.tv_start_day = null;
    target.tv_end_day = null;
    target.tv_year_start = null;
    target.tv_year_end = null;
    target.calendarView = null;
  }
}
