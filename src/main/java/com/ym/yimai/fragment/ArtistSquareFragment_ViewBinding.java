/*
 * Connects the recycler view and the placeholder image of ArtistSquareFragment to its fields by
 * view id, and clears both fields again on unbind.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class ArtistSquareFragment_ViewBinding implements Unbinder {
  private ArtistSquareFragment target;

  public ArtistSquareFragment_ViewBinding(ArtistSquareFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data,"field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArtistSquareFragment target = this.target;
    // A second unbind finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_no_data = null;
  }
}
