/*
 * Binds FindPersonActivity's views by id from a source view and routes taps on tv_search and
 * ll_expand to its onClick through debouncing listeners. The one-argument constructor uses the
 * window's decor view as the source. unbind nulls the activity's view fields and removes both
 * listeners; the two View fields hold the clickable views only so they can be detached there.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class FindPersonActivity_ViewBinding implements Unbinder {
  private FindPersonActivity target;

  private View view7f090654;

  private View view7f09023a;

  /**
   * Binds against the whole window, so the activity's layout must already be set.
   */
  public FindPersonActivity_ViewBinding(FindPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPersonActivity_ViewBinding(final FindPersonActivity target, View source) {
    this.target = target;

    View view;
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.recyclerview_a = Utils.findRequiredViewAsType(source, R.id.recyclerview_a, "field 'recyclerview_a'", RecyclerView.class);
    // Required lookup: a missing view raises an error naming the field and method instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view7f090654 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start
    // several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ym_toobar_f = Utils.findRequiredViewAsType(source, R.id.ym_toobar_f, "field 'ym_toobar_f'", YmToolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onClick'");
    target.ll_expand = Utils.castView(view, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    view7f09023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPersonActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_search = null;
    target.recyclerview_a = null;
    target.tv_search = null;
    target.ym_toobar_f = null;
    target.ll_expand = null;
    target.iv_expand = null;
    target.tv_expand = null;

    // Removing the listeners drops their references to the activity.
    view7f090654.setOnClickListener(null);
    view7f090654 = null;
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
  }
}
