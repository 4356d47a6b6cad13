/*
 * Links AuditionVideoActivity's toolbar and RecyclerView fields to the views with matching ids,
 * and clears those fields again on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class AuditionVideoActivity_ViewBinding implements Unbinder{
  private AuditionVideoActivity target;

  public AuditionVideoActivity_ViewBinding(AuditionVideoActivity target) {
    // Searches the activity's whole window decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuditionVideoActivity_ViewBinding(AuditionVideoActivity target, View source) {
    this.target = target;

    target.toolbar_a = Utils.findRequiredViewAsType(source, R.id.toolbar_a, "field 'toolbar_a'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuditionVideoActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_a = null;
    target.recyclerview = null;
  }
}
