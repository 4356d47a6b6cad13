/*
 * Looks up the activity's toolbar, recycler view and no-data image by id and stores them in its
 * fields. unbind clears those fields again. The single-argument constructor searches from the
 * window's decor view. Each lookup requires the view to exist with the expected type, and uses the
 * field name in its error message.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class SignedNoticeActivity_ViewBinding implements Unbinder {
  private SignedNoticeActivity target;

  public SignedNoticeActivity_ViewBinding(SignedNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignedNoticeActivity_ViewBinding(SignedNoticeActivity target, View source) {
    this.target = target;

    target.toobar_e = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_e'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignedNoticeActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_e = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
