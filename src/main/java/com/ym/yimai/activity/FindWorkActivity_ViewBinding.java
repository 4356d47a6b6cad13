/*
 * Connects FindWorkActivity's fields to views in its layout and forwards clicks on tv_search and
 * ll_expand to its onClick. The constructor looks up each required view by id and casts it to the
 * field's type. unbind later clears those fields and listeners, and it can run only once.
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

public class FindWorkActivity_ViewBinding implements Unbinder {
  private FindWorkActivity target;

  private View tvSearchClickView;
  private View llExpandClickView;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public FindWorkActivity_ViewBinding(FindWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups fail when an id is missing or has another type, and the description string
   * names the field in that failure.
   */
  public FindWorkActivity_ViewBinding(final FindWorkActivity target, View source) {
    this.target = target;

    View view;
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.recyclerview_a = Utils.findRequiredViewAsType(source, R.id.recyclerview_a, "field 'recyclerview_a'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchClickView = view;
    // Debouncing listener: a quick repeat click may be dropped before onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ym_toobar_f = Utils.findRequiredViewAsType(source, R.id.ym_toobar_f, "field 'ym_toobar_f'", YmToolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onClick'");
    target.ll_expand = Utils.castView(view, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    llExpandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
  }

  @Override
  public void unbind() {
    FindWorkActivity target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_search = null;
    target.recyclerview_a = null;
    target.tv_search = null;
    target.ym_toobar_f = null;
    target.ll_expand = null;
    target.iv_expand = null;
    target.tv_expand = null;

    // Detaching the listeners stops clicks from reaching the activity once it is unbound.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    llExpandClickView.setOnClickListener(null);
    llExpandClickView = null;
  }
}
