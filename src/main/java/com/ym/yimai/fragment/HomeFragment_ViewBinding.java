/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id in source, casts it and stores it in a fragment field. It also attaches debouncing click
 * listeners to three image views, and each of those listeners forwards to the fragment's single
 * onClick. Those three views are also kept in this object's own fields so unbind can detach their
 * listeners. unbind clears the fragment's fields and the listeners, and it may be called only
 * once.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.banner.XBanner;
import com.ym.yimai.widget.marqueeview.MarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Holds a view that carries a listener, so unbind can still remove the listener after the
   * fragment's own field has been nulled.
   */
  private View view7f0901e3;

  private View view7f0901e5;

  private View view7f0901e4;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type,
    // so the layout must contain every one of these ids.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ll_marqueeView = Utils.findRequiredViewAsType(source, R.id.ll_marqueeView, "field 'll_marqueeView'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rb_referrals_notice = Utils.findRequiredViewAsType(source, R.id.rb_referrals_notice, "field 'rb_referrals_notice'", RadioButton.class);
    target.rb_new_artist = Utils.findRequiredViewAsType(source, R.id.rb_new_artist, "field 'rb_new_artist'", RadioButton.class);
    target.slider_radiogroup = Utils.findRequiredViewAsType(source, R.id.slider_radiogroup, "field 'slider_radiogroup'", SliderRadioGroup.class);
    View view;
    // Looked up as a plain View first because the same reference is needed both for the typed
    // field and for attaching the listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.iv_find_person, "field 'iv_find_person' and method 'onClick'");
    target.iv_find_person = Utils.castView(view, R.id.iv_find_person, "field 'iv_find_person'", ImageView.class);
    view7f0901e3 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once. All three image views share the fragment's onClick, which must
    // tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find_work, "field 'iv_find_work' and method 'onClick'");
    target.iv_find_work = Utils.castView(view, R.id.iv_find_work, "field 'iv_find_work'", ImageView.class);
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find_simile, "field 'iv_find_simile' and method 'onClick'");
    target.iv_find_simile = Utils.castView(view, R.id.iv_find_simile, "field 'iv_find_simile'", ImageView.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.ll_marqueeView = null;
    target.banner = null;
    target.viewpager = null;
    target.rb_referrals_notice = null;
    target.rb_new_artist = null;
    target.slider_radiogroup = null;
    target.iv_find_person = null;
    target.iv_find_work = null;
    target.iv_find_simile = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
  }
}
