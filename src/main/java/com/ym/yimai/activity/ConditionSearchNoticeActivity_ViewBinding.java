/*
 * Binds the three @BindView fields of ConditionSearchNoticeActivity to their views, and sets them
 * back to null on unbind.
 */
package com.ym.yimai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.DropDownMenu;
import com.ym.yimai.widget.YmToolbar;

public class ConditionSearchNoticeActivity_ViewBinding implements Unbinder {
  private ConditionSearchNoticeActivity target;

  public ConditionSearchNoticeActivity_ViewBinding(ConditionSearchNoticeActivity target) {
    // Without an explicit root, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConditionSearchNoticeActivity_ViewBinding(ConditionSearchNoticeActivity target,
      View source) {
    this.target = target;

    // Fails at once if an id is missing or has the wrong type. The quoted field name appears in
    // that error message.
    target.ym_toobar_n = Utils.findRequiredViewAsType(source, R.id.ym_toobar_n, "field 'ym_toobar_n'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    ConditionSearchNoticeActivity target = this.target;
    // Unbinding works once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar_n = null;
    target.recyclerview = null;
    target.dropDownMenu = null;
  }
}
