/*
 * Finds the other-user personal page's views inside a root view and assigns each to a field on
 * that activity, failing with an exception that names the field if an id is missing or of the
 * wrong class. Three views (the attention icon and the two suitability texts) get click listeners
 * that all call the activity's one onClick, which has to branch on view id. unbind reverses the
 * whole binding and is allowed once per instance.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.yimai.R;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.banner.XBanner;

public class PersonalPageNewOtherActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is nulled by unbind, and that null is the check against a repeated unbind.
   */
  private PersonalPageNewOtherActivity target;

  /**
   * Untyped copies of the three clickable views, retained only so their listeners can be removed
   * in unbind.
   */
  private View ivAttentionView;
  private View tvSuitableYView;
  private View tvSuitableNView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * layout is in place.
   */
  public PersonalPageNewOtherActivity_ViewBinding(PersonalPageNewOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the click listeners created below can capture it.
   */
  public PersonalPageNewOtherActivity_ViewBinding(final PersonalPageNewOtherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class. The string is used only in
    // the failure message.
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
    target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpagers, "field 'viewpagers'", CustomViewPager.class);
    target.rb_homepage = Utils.findRequiredViewAsType(source, R.id.rb_homepage, "field 'rb_homepage'", RadioButton.class);
    target.rb_photo = Utils.findRequiredViewAsType(source, R.id.rb_photo, "field 'rb_photo'", RadioButton.class);
    target.rb_video = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rb_video'", RadioButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_name_ture = Utils.findRequiredViewAsType(source, R.id.iv_name_ture, "field 'iv_name_ture'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // Clickable views are looked up once as View, then cast for the field, so one object serves
    // the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'iv_attention' and method 'onClick'");
    target.iv_attention = Utils.castView(view, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    ivAttentionView = view;
    // Rapid repeated taps are dropped by the debouncing listener, so onClick runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick receives every bound click. The argument is the tapped view, e.g.
        // tv_suitable_y.
        target.onClick(p0);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", LastLineSpaceTextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_suitable_y, "field 'tv_suitable_y' and method 'onClick'");
    target.tv_suitable_y = Utils.castView(view, R.id.tv_suitable_y, "field 'tv_suitable_y'", TextView.class);
    tvSuitableYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suitable_n, "field 'tv_suitable_n' and method 'onClick'");
    target.tv_suitable_n = Utils.castView(view, R.id.tv_suitable_n, "field 'tv_suitable_n'", TextView.class);
    tvSuitableNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two lookups bind layouts with no click handling.
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    target.rl_no_cover = Utils.findRequiredViewAsType(source, R.id.rl_no_cover, "field 'rl_no_cover'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalPageNewOtherActivity target = this.target;
    // Throws if this binding was already unbound, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field so the activity keeps no references to the detached views.
    target.app_bar_layout = null;
    target.banner = null;
    target.head_layout = null;
    target.mCollapsingToolbarLayout = null;
    target.root_layout = null;
    target.mToolbar = null;
    target.slider_radiogroup = null;
    target.viewpagers = null;
    target.rb_homepage = null;
    target.rb_photo = null;
    target.rb_video = null;
    target.recyclerview = null;
    target.iv_name_ture = null;
    target.iv_vip = null;
    target.iv_attention = null;
    target.tv_des = null;
    target.tv_user_name = null;
    target.tv_money = null;
    target.tv_score = null;
    target.tv_collect = null;
    target.rl_bottom = null;
    target.ll_invite = null;
    target.tv_suitable_y = null;
    target.tv_suitable_n = null;
    target.rl_banner = null;
    target.rl_no_cover = null;

    // Listener removal breaks the chain from view to listener to activity. The saved raw views are
    // used because the fields above are already null.
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    tvSuitableYView.setOnClickListener(null);
    tvSuitableYView = null;
    tvSuitableNView.setOnClickListener(null);
    tvSuitableNView = null;
  }
}
