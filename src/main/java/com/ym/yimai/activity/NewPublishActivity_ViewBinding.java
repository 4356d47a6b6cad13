/*
 * Assigns NewPublishActivity's six view fields by id from the window and routes clicks on the
 * publish button to its onClick. unbind, which may run only once, nulls those fields and removes
 * the button's listener.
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

public class NewPublishActivity_ViewBinding implements Unbinder {
  private NewPublishActivity target;

  /**
   * Kept only so unbind can remove the publish button's click listener.
   */
  private View publishImmediatelyView;

  public NewPublishActivity_ViewBinding(NewPublishActivity target) {
    // Uses the decor view as the lookup root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public NewPublishActivity_ViewBinding(final NewPublishActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
    // Fetched as a plain view first, so one instance becomes both the field and the listener
    // holder; a missing id or wrong type fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_publish_immediately, "field 'tv_publish_immediately' and method 'onClick'");
    target.tv_publish_immediately = Utils.castView(view, R.id.tv_publish_immediately, "field 'tv_publish_immediately'", TextView.class);
    publishImmediatelyView = view;
    // Debouncing ignores further taps until the main thread has run again, so a double tap does
    // not start two publish requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CssTextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewPublishActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_project_name = null;
    target.recyclerview = null;
    target.tv_publish_immediately = null;
    target.tv_project = null;
    target.ll_bottom = null;

    // The anonymous listener captures the activity, so detaching it releases that reference.
    publishImmediatelyView.setOnClickListener(null);
    publishImmediatelyView = null;
  }
}
