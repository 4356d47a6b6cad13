/*
 * Connects the view fields of a PerformExperienceAdapter.MyViewHolder to views in its row layout
 * through ButterKnife, and clears those fields again on unbind. The constructor must run before
 * unbind. A second unbind throws.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.photoview.autoview.AutoGridView;

public class PerformExperienceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PerformExperienceAdapter.MyViewHolder target;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here. The image grid is
   * found under autoGrid, although its field is named ail_image.
   */
  public PerformExperienceAdapter$MyViewHolder_ViewBinding(PerformExperienceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", LastLineSpaceTextView.class);
    target.ail_image = Utils.findRequiredViewAsType(source, R.id.autoGrid, "field 'ail_image'", AutoGridView.class);
    target.tv_view_details = Utils.findRequiredViewAsType(source, R.id.tv_view_details, "field 'tv_view_details'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformExperienceAdapter.MyViewHolder target = this.target;
    // Setting target to null first means a repeated unbind throws IllegalStateException and does
    // not silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to views from the row.
    target.ll_item = null;
    target.tv_title = null;
    target.tv_des = null;
    target.ail_image = null;
    target.tv_view_details = null;
    target.tv_time = null;
    target.rl_right = null;
  }
}
