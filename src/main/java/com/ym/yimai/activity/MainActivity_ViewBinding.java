package com.ym.yimai.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.EasyNavigationBar.EasyNavigationBar;
import com.ym.yimai.widget.HomeToolbar;

/**
 * Binds the navigation bar and toolbar views for MainActivity from the decor view or from a given
 * root.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", EasyNavigationBar.class);
    target.hometoolbar = Utils.findRequiredViewAsType(source, R.id.hometoolbar, "field 'hometoolbar'", HomeToolbar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws. After the first unbind, target is null, and both view fields are set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.hometoolbar = null;
  }
}
