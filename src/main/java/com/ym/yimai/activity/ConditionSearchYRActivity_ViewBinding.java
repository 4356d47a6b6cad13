/*
 * Connects a ConditionSearchYRActivity layout to the activity's view fields and sends clicks on
 * the search text and the expand row to the activity's onClick. The constructor looks up every
 * view in the given root, and any missing id fails at that point. unbind undoes this once: it
 * nulls the activity's fields and detaches the two click listeners whose views it kept.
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

public class ConditionSearchYRActivity_ViewBinding implements Unbinder {
  private ConditionSearchYRActivity target;

  private View tvSearchView;

  private View llExpandView;

  /**
   * With no root passed in, the window's decor view is searched, so this constructor only works
   * after the activity has set its content view.
   */
  public ConditionSearchYRActivity_ViewBinding(ConditionSearchYRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionSearchYRActivity_ViewBinding(final ConditionSearchYRActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.recyclerview_a = Utils.findRequiredViewAsType(source, R.id.recyclerview_a, "field 'recyclerview_a'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    // The view is kept in this object because unbind nulls the activity's field before it detaches
    // the listener.
    tvSearchView = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ym_toobar_f = Utils.findRequiredViewAsType(source, R.id.ym_toobar_f, "field 'ym_toobar_f'", YmToolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onClick'");
    target.ll_expand = Utils.castView(view, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    llExpandView = view;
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
    ConditionSearchYRActivity target = this.target;
    // A second unbind call throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_search = null;
    target.recyclerview_a = null;
    target.tv_search = null;
    target.ym_toobar_f = null;
    target.ll_expand = null;
    target.iv_expand = null;
    target.tv_expand = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llExpandView.setOnClickListener(null);
    llExpandView = null;
  }
}
