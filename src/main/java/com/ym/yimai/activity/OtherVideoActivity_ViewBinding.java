/*
 * Fills the view fields of an OtherVideoActivity and routes taps on three of its views to that
 * activity's onClick. The constructor looks up each view by id under a root view. ButterKnife's
 * Utils helpers throw if a required view is missing or has the wrong type. The three clickable
 * views are kept in fields so that unbind can remove their listeners later. unbind may run once
 * after binding: it nulls the activity's fields and the listeners, and a second call throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class OtherVideoActivity_ViewBinding implements Unbinder {
  private OtherVideoActivity target;

  /**
   * Holds the clickable views so unbind can detach their listeners, because only rl_add and
   * tv_set_complete are also stored on the activity.
   */
  private View rlAddClickView;

  private View tvSetCompleteClickView;

  private View tvEditClickView;

  public OtherVideoActivity_ViewBinding(OtherVideoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public OtherVideoActivity_ViewBinding(final OtherVideoActivity target, View source) {
    this.target = target;

    target.ym_toobar_s = Utils.findRequiredViewAsType(source, R.id.ym_toobar_s, "field 'ym_toobar_s'", YmToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAddClickView = view;
    // A debouncing listener drops taps that come in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_show = Utils.findRequiredViewAsType(source, R.id.recyclerview_show, "field 'recyclerview_show'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_complete, "field 'tv_set_complete' and method 'onClick'");
    target.tv_set_complete = Utils.castView(view, R.id.tv_set_complete, "field 'tv_set_complete'", TextView.class);
    tvSetCompleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_edit gets only a click listener and no activity field, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherVideoActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar_s = null;
    target.rl_add = null;
    target.recyclerview_show = null;
    target.tv_set_complete = null;

    rlAddClickView.setOnClickListener(null);
    rlAddClickView = null;
    tvSetCompleteClickView.setOnClickListener(null);
    tvSetCompleteClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
  }
}
