/*
 * Binds the toolbar and recycler view of the related-notice screen, throwing if either id is
 * missing or of another class. It nulls both on unbind, which may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class RelevanceNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private RelevanceNoticeActivity target;

  public RelevanceNoticeActivity_ViewBinding(RelevanceNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelevanceNoticeActivity_ViewBinding(RelevanceNoticeActivity target, View source) {
    this.target = target;

    target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.ym_toobar, "field 'ym_toobar'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelevanceNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar = null;
    target.recyclerview = null;
  }
}
