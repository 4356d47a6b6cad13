/*
 * Fills the toolbar and recycler view fields of LanguageMultiActivty from a root view and clears
 * them again on unbind. The class is final and adds no click handling.
 */
package com.ym.yimai.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class LanguageMultiActivty_ViewBinding implements Unbinder {
  private LanguageMultiActivty target;

  public LanguageMultiActivty_ViewBinding(LanguageMultiActivty target) {
    // Passing the decor view makes the lookups cover the whole window content, which must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageMultiActivty_ViewBinding(LanguageMultiActivty target, View source) {
    this.target = target;

    target.toobar_l = Utils.findRequiredViewAsType(source, R.id.toobar_l, "field 'toobar_l'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageMultiActivty target = this.target;
    // Clearing is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar_l = null;
    target.recyclerview = null;
  }
}
