/*
 * Connects HelpActivity's annotated fields to views looked up in a root view and routes clicks on
 * four of them to HelpActivity.onClick. The one-argument constructor uses the window's decor view
 * as that root. Each lookup throws if its id is missing or the view has the wrong type, and the
 * description string names the field in that error. The four clickable views are kept so unbind
 * can detach their listeners, and unbind nulls every bound field and may run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private HelpActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View rlOnlineServiceView;

  private View llMobileServiceView;

  private View tvBatchView;

  private View tvRidiculeView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toobar_h, "field 'ymToolbar'", YmToolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_online_service, "field 'rl_online_service' and method 'onClick'");
    target.rl_online_service = Utils.castView(view, R.id.rl_online_service, "field 'rl_online_service'", RelativeLayout.class);
    rlOnlineServiceView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile_service, "field 'll_mobile_service' and method 'onClick'");
    target.ll_mobile_service = Utils.castView(view, R.id.ll_mobile_service, "field 'll_mobile_service'", LinearLayout.class);
    llMobileServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tv_batch' and method 'onClick'");
    target.tv_batch = Utils.castView(view, R.id.tv_batch, "field 'tv_batch'", TextView.class);
    tvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ridicule, "field 'tv_ridicule' and method 'onClick'");
    target.tv_ridicule = Utils.castView(view, R.id.tv_ridicule, "field 'tv_ridicule'", TextView.class);
    tvRidiculeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymToolbar = null;
    target.rl_online_service = null;
    target.ll_mobile_service = null;
    target.tv_batch = null;
    target.tv_ridicule = null;
    target.tv_user_name = null;
    target.recyclerview = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    rlOnlineServiceView.setOnClickListener(null);
    rlOnlineServiceView = null;
    llMobileServiceView.setOnClickListener(null);
    llMobileServiceView = null;
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    tvRidiculeView.setOnClickListener(null);
    tvRidiculeView = null;
  }
}
