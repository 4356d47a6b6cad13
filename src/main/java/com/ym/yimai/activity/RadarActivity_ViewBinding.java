/*
 * Binds RadarActivity's five view fields by id, found in the given source view or by default in
 * the window's decor view. On unbind it nulls them, so the activity no longer holds those views.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbarT;
import com.ym.yimai.widget.radar.RadarViewGroup;

public class RadarActivity_ViewBinding implements Unbinder {
  private RadarActivity target;

  public RadarActivity_ViewBinding(RadarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadarActivity_ViewBinding(RadarActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is missing from the layout
    // or the view is not of the named class.
    target.rd_group = Utils.findRequiredViewAsType(source, R.id.rd_group, "field 'rd_group'", RadarViewGroup.class);
    target.toobar_r = Utils.findRequiredViewAsType(source, R.id.toobar_r, "field 'toobar_r'", YmToolbarT.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_found = Utils.findRequiredViewAsType(source, R.id.tv_found, "field 'tv_found'", TextView.class);
    target.tv_stop_search = Utils.findRequiredViewAsType(source, R.id.tv_stop_search, "field 'tv_stop_search'", TextView.class);
  }

  @Override
  public void unbind() {
    RadarActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rd_group = null;
    target.toobar_r = null;
    target.tv_progress = null;
    target.tv_found = null;
    target.tv_stop_search = null;
  }
}
