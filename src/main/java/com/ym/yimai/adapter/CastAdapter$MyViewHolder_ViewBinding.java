/*
 * Connects the four view fields of CastAdapter.MyViewHolder to the views inside an inflated row
 * and clears them again on unbind. The constructor must run on the UI thread and fails at once if
 * any required id is missing or has the wrong type.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class CastAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CastAdapter.MyViewHolder target;

  @UiThread
  public CastAdapter$MyViewHolder_ViewBinding(CastAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in source or the view is not of the given class; the
    // quoted field name appears in that error.
    target.llt_name = Utils.findRequiredViewAsType(source, R.id.llt_name, "field 'llt_name'", LastLineSpaceTextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_name = null;
    target.tv_share = null;
    target.tv_close = null;
    target.recyclerview = null;
  }
}
