/*
 * Looks up the toolbar, input field and recycler view of a PublishNoticeActivity and stores them
 * in its fields, then nulls them again on unbind. Each lookup throws if the id is missing or the
 * view has the wrong type.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class PublishNoticeActivity_ViewBinding implements Unbinder {
  private PublishNoticeActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public PublishNoticeActivity_ViewBinding(PublishNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishNoticeActivity_ViewBinding(PublishNoticeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.et_imput = Utils.findRequiredViewAsType(source, R.id.et_imput, "field 'et_imput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishNoticeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_imput = null;
    target.recyclerView = null;
  }
}
