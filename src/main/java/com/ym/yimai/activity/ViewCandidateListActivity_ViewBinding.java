/*
 * Connects the candidate activity's view fields to views in its layout and later releases them.
 * The one-argument constructor searches from the window's decor view, and the two-argument one
 * looks up each id and casts the view to the field's type. Calling unbind nulls every field and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class ViewCandidateListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null once unbind has run.
   */
  private ViewCandidateListActivity target;

  public ViewCandidateListActivity_ViewBinding(ViewCandidateListActivity target) {
    // The decor view root lets lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public ViewCandidateListActivity_ViewBinding(ViewCandidateListActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name goes into the error raised when the view
    // is absent or of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_title'", LastLineSpaceTextView.class);
    target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", LastLineSpaceTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewCandidateListActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_working_time = null;
    target.tv_num = null;
    target.tv_workplace = null;
    target.recyclerview = null;
  }
}
