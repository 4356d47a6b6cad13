/*
 * Wires IdentityTagActivity's toolbar, tag list and complete button to views found under a root
 * view, and routes button taps to the activity's onClick through a debouncing listener. unbind
 * reverses this and can succeed only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class IdentityTagActivity_ViewBinding implements Unbinder {
  private IdentityTagActivity target;

  /**
   * Keeps the complete button so unbind can detach its click listener.
   */
  private View view7f090622;

  public IdentityTagActivity_ViewBinding(IdentityTagActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityTagActivity_ViewBinding(final IdentityTagActivity target, View source) {
    this.target = target;

    View view;
    target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.ym_toobar, "field 'ym_toobar'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_occupation, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    view7f090622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityTagActivity target = this.target;
    if (target == null) {
      // A second call finds target already null and fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ym_toobar = null;
    target.recyclerview = null;
    target.tv_complete = null;

    view7f090622.setOnClickListener(null);
    view7f090622 = null;
  }
}
