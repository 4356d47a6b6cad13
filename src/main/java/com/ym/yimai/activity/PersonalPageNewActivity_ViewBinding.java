/*
 * Connects the activity's annotated view fields to the views in its inflated layout and later cuts
 * them loose again. The constructors look up each id with findRequiredViewAsType, which casts the
 * view to the declared field type and throws when a view is missing or is of the wrong class.
 * unbind clears the same fields and refuses to run a second time.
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
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.yimai.R;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.banner.XBanner;

public class PersonalPageNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PersonalPageNewActivity target;

  /**
   * Searches the window's decor view, so the activity's content view has to be set before this
   * runs.
   */
  public PersonalPageNewActivity_ViewBinding(PersonalPageNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalPageNewActivity_ViewBinding(PersonalPageNewActivity target, View source) {
    this.target = target;

    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.ll_no_cover = Utils.findRequiredViewAsType(source, R.id.ll_no_cover, "field 'll_no_cover'", RelativeLayout.class);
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
    target.tv_go_set = Utils.findRequiredViewAsType(source, R.id.tv_go_set, "field 'tv_go_set'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", LastLineSpaceTextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_manage_schedule = Utils.findRequiredViewAsType(source, R.id.tv_manage_schedule, "field 'tv_manage_schedule'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is touched, so a second call hits the
    // IllegalStateException instead of nulling the fields again.
    PersonalPageNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference, so after unbinding the activity no longer holds any of the bound
    // views and reading them returns null.
    target.app_bar_layout = null;
    target.ll_no_cover = null;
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
    target.tv_go_set = null;
    target.tv_des = null;
    target.tv_user_name = null;
    target.tv_manage_schedule = null;
  }
}
