/*
 * Binds NoticeWaitSignActivity's three view fields to the views with matching ids and clears them
 * on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class NoticeWaitSignActivity_ViewBinding implements Unbinder {
  private NoticeWaitSignActivity target;

  public NoticeWaitSignActivity_ViewBinding(NoticeWaitSignActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeWaitSignActivity_ViewBinding(NoticeWaitSignActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // fail, naming the quoted field in its message.
    target.toobar_e = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_e'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeWaitSignActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_e = null;
    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
