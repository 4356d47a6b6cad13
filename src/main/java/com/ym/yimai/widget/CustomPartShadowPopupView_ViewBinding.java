/*
 * ButterKnife view binding for CustomPartShadowPopupView. The constructor finds each required view
 * in the source, casts it and stores it in the target's fields. It also sends clicks on the four
 * tab containers to target.onClick through a debouncing listener. unbind reverses this by clearing
 * the fields and the click listeners, and can run only once.
 */
package com.ym.yimai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

/**
 * The one-argument constructor passes the popup as its own source, because the popup is itself the
 * view tree that is searched.
 */
public class CustomPartShadowPopupView_ViewBinding implements Unbinder {
  private CustomPartShadowPopupView target;

  /**
   * The four tab containers are kept here so that unbind can remove the click listeners set on
   * them.
   */
  private View rlSortView;

  private View rlCityView;

  private View rlGenderView;

  private View rlAgeView;

  public CustomPartShadowPopupView_ViewBinding(CustomPartShadowPopupView target) {
    this(target, target);
  }

  public CustomPartShadowPopupView_ViewBinding(final CustomPartShadowPopupView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort' and method 'onClick'");
    target.rl_sort = Utils.castView(view, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    rlSortView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one is
    // handled, so a double tap does not toggle a sub-popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'onClick'");
    target.rl_city = Utils.castView(view, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_city = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'iv_city'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
    target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_age, "field 'rl_age' and method 'onClick'");
    target.rl_age = Utils.castView(view, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
    rlAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomPartShadowPopupView target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to its views once it is unbound.
    target.recyclerview = null;
    target.iv_no_data = null;
    target.rl_sort = null;
    target.tv_sort = null;
    target.iv_sort = null;
    target.rl_city = null;
    target.tv_city = null;
    target.iv_city = null;
    target.rl_gender = null;
    target.tv_gender = null;
    target.iv_gender = null;
    target.rl_age = null;
    target.tv_age = null;
    target.iv_age = null;

    rlSortView.setOnClickListener(null);
    rlSortView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlAgeView.setOnClickListener(null);
    rlAgeView = null;
  }
}
