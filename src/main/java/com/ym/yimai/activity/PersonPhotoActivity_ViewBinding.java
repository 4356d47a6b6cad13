/*
 * Looks up the photo screen's views inside a root view and stores them in the activity's fields.
 * It routes clicks on the edit, cancel, set-complete, add and upgrade views to the activity's
 * single onClick(View), which tells them apart by the view passed in. The constructor does all
 * lookup and wiring at once, and unbind() later reverses it by clearing the activity's fields and
 * detaching the listeners. The five private View fields exist so that unbind() can reach the views
 * whose listeners must be removed.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class PersonPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks a binding that has already
   * been cleared.
   */
  private PersonPhotoActivity target;

  private View tvEditView;

  private View tvCancelView;

  private View tvSetCompleteView;

  private View rlAddView;

  private View tvUpgradeVipView;

  public PersonPhotoActivity_ViewBinding(PersonPhotoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonPhotoActivity_ViewBinding(final PersonPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type, so a layout change shows up at bind time
    // instead of as a later null.
    target.ym_toobar_s = Utils.findRequiredViewAsType(source, R.id.ym_toobar_s, "field 'ym_toobar_s'", YmToolbar.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so the same
    // instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_complete, "field 'tv_set_complete' and method 'onClick'");
    target.tv_set_complete = Utils.castView(view, R.id.tv_set_complete, "field 'tv_set_complete'", TextView.class);
    tvSetCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_image_add = Utils.findRequiredViewAsType(source, R.id.iv_image_add, "field 'iv_image_add'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade_vip, "field 'tv_upgrade_vip' and method 'onClick'");
    target.tv_upgrade_vip = Utils.castView(view, R.id.tv_upgrade_vip, "field 'tv_upgrade_vip'", TextView.class);
    tvUpgradeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonPhotoActivity target = this.target;
    // A second unbind() fails here, because target is nulled below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar_s = null;
    target.iv_image = null;
    target.tv_edit = null;
    target.tv_image_num = null;
    target.recyclerview = null;
    target.tv_cancel = null;
    target.tv_set_complete = null;
    target.rl_add = null;
    target.iv_image_add = null;
    target.tv_title = null;
    target.tv_title_tips = null;
    target.tv_upgrade_vip = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, which they
    // hold through the captured target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSetCompleteView.setOnClickListener(null);
    tvSetCompleteView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    tvUpgradeVipView.setOnClickListener(null);
    tvUpgradeVipView = null;
  }
}
