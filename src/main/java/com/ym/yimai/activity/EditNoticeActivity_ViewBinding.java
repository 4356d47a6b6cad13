/*
 * Connects EditNoticeActivity's annotated fields to views in its layout and routes taps on the
 * publish button to its onClick. The constructor looks up each required view by id and assigns it;
 * unbind clears those fields and detaches the click listener.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class EditNoticeActivity_ViewBinding implements Unbinder {
  private EditNoticeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the publish button.
   */
  private View view7f0906e4;

  public EditNoticeActivity_ViewBinding(EditNoticeActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditNoticeActivity_ViewBinding(final EditNoticeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_publish_immediately, "field 'tv_publish_immediately' and method 'onClick'");
    target.tv_publish_immediately = Utils.castView(view, R.id.tv_publish_immediately, "field 'tv_publish_immediately'", TextView.class);
    view7f0906e4 = view;
    // DebouncingOnClickListener ignores a tap that closely follows another, then forwards it to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CssTextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditNoticeActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_project_name = null;
    target.recyclerview = null;
    target.tv_publish_immediately = null;
    target.tv_project = null;
    target.ll_bottom = null;

    view7f0906e4.setOnClickListener(null);
    view7f0906e4 = null;
  }
}
