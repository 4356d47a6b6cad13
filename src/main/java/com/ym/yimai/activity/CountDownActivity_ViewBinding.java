/*
 * Binds CountDownActivity's views to its fields with ButterKnife and forwards clicks on rl_toolbar
 * and rl_stop_or_start to the activity's onClick(View), which tells them apart by id. The
 * constructor throws if any required id is missing from the source view or has the wrong class,
 * and it keeps references to both clickable views. unbind nulls every bound field, removes both
 * listeners and may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class CountDownActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private CountDownActivity target;

  /**
   * Held so unbind can detach the listener after target.rl_toolbar has been nulled.
   */
  private View rlToolbarClickView;

  private View rlStopOrStartClickView;

  /**
   * Searches the window's decor view, so the ids must exist in the activity's full view hierarchy.
   */
  public CountDownActivity_ViewBinding(CountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same instance can be cast into the field and also receive
    // the debounced click listener.
    view = Utils.findRequiredView(source, R.id.rl_toolbar, "field 'rl_toolbar' and method 'onClick'");
    target.rl_toolbar = Utils.castView(view, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    rlToolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_backgroud = Utils.findRequiredViewAsType(source, R.id.rl_backgroud, "field 'rl_backgroud'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_begins_with = Utils.findRequiredViewAsType(source, R.id.tv_begins_with, "field 'tv_begins_with'", TextView.class);
    target.tv_pause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tv_pause'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_notice_name = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tv_notice_name'", TextView.class);
    target.tv_performance_time = Utils.findRequiredViewAsType(source, R.id.tv_performance_time, "field 'tv_performance_time'", TextView.class);
    target.tv_performance_address = Utils.findRequiredViewAsType(source, R.id.tv_performance_address, "field 'tv_performance_address'", TextView.class);
    target.iv_stop_or_start = Utils.findRequiredViewAsType(source, R.id.iv_stop_or_start, "field 'iv_stop_or_start'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_stop_or_start, "field 'rl_stop_or_start' and method 'onClick'");
    target.rl_stop_or_start = Utils.castView(view, R.id.rl_stop_or_start, "field 'rl_stop_or_start'", RelativeLayout.class);
    rlStopOrStartClickView = view;
    // Both listeners call the same target.onClick, so a new clickable view also needs its id
    // handled in the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view is bound but not clickable; the activity registers its scroll listener
    // itself in initData.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CountDownActivity target = this.target;
    // Calling unbind a second time fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.rl_back = null;
    target.rl_backgroud = null;
    target.iv_back = null;
    target.tv_center = null;
    target.tv_countdown = null;
    target.tv_begins_with = null;
    target.tv_pause = null;
    target.tv_progress = null;
    target.tv_notice_name = null;
    target.tv_performance_time = null;
    target.tv_performance_address = null;
    target.iv_stop_or_start = null;
    target.recyclerview = null;
    target.rl_stop_or_start = null;
    target.scrollview = null;

    // Detached through the saved references because the matching target fields were just set to
    // null.
    rlToolbarClickView.setOnClickListener(null);
    rlToolbarClickView = null;
    rlStopOrStartClickView.setOnClickListener(null);
    rlStopOrStartClickView = null;
  }
}
