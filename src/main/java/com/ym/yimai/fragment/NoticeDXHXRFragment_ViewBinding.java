/*
 * Binds a NoticeDXHXRFragment to its inflated layout. The constructor looks up the recycler view
 * and the no-data image by id and stores them in the fragment's fields. unbind clears those fields
 * and works only once.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeDXHXRFragment_ViewBinding implements Unbinder {
  private NoticeDXHXRFragment target;

  public NoticeDXHXRFragment_ViewBinding(NoticeDXHXRFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the quoted field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeDXHXRFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
