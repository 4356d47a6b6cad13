/*
 * Connects GuessLookingActivity's toolbar, list and count text to their layout views by id, with
 * the window's decor view as root when only the activity is given. unbind nulls those fields, and
 * a second call throws because target is cleared on the first.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class GuessLookingActivity_ViewBinding implements Unbinder {
  private GuessLookingActivity target;

  public GuessLookingActivity_ViewBinding(GuessLookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuessLookingActivity_ViewBinding(GuessLookingActivity target, View source) {
    this.target = target;

    target.toobar_g = Utils.findRequiredViewAsType(source, R.id.toobar_g, "field 'toobar_g'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_guess = Utils.findRequiredViewAsType(source, R.id.tv_guess, "field 'tv_guess'", TextView.class);
  }

  @Override
  public void unbind() {
    GuessLookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_g = null;
    target.recyclerview = null;
    target.tv_guess = null;
  }
}
