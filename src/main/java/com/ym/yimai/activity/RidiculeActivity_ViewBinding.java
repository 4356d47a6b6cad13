/*
 * Butter Knife binder that looks up the toolbar, the description field, the category grid, the
 * submit text and the character counter in the activity's view tree, and writes each one into its
 * field. unbind clears the fields and can run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class RidiculeActivity_ViewBinding implements Unbinder {
  private RidiculeActivity target;

  public RidiculeActivity_ViewBinding(RidiculeActivity target) {
    // Uses the window's decor view as the root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public RidiculeActivity_ViewBinding(RidiculeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the field
    // description is used in that error message.
    target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toobar_r, "field 'ymToolbar'", YmToolbar.class);
    target.et_question_des = Utils.findRequiredViewAsType(source, R.id.et_question_des, "field 'et_question_des'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_submit_omment = Utils.findRequiredViewAsType(source, R.id.tv_submit_omment, "field 'tv_submit_omment'", TextView.class);
    target.tv_char_num = Utils.findRequiredViewAsType(source, R.id.tv_char_num, "field 'tv_char_num'", TextView.class);
  }

  @Override
  public void unbind() {
    RidiculeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ymToolbar = null;
    target.et_question_des = null;
    target.recyclerview = null;
    target.tv_submit_omment = null;
    target.tv_char_num = null;
  }
}
