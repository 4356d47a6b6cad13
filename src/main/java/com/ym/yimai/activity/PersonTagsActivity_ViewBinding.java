/*
 * Uses Butterknife's helpers to fill PersonTagsActivity's annotated fields from views found under
 * a root view, and routes clicks on the upgrade and renew buttons to its onClcik method. The
 * constructor must run before the activity touches any bound field. unbind reverses that work by
 * nulling every field and detaching both click listeners, and it may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class PersonTagsActivity_ViewBinding implements Unbinder {
  private PersonTagsActivity target;

  /**
   * Kept only so that unbind can detach the upgrade button's click listener.
   */
  private View view7f09074c;

  /**
   * Kept only so that unbind can detach the renew button's click listener.
   */
  private View view7f0906f6;

  public PersonTagsActivity_ViewBinding(PersonTagsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonTagsActivity_ViewBinding(final PersonTagsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent or the view has
    // another type, so layout ids and field types must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'toolbar'", YmToolbar.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips,"field 'tv_tips'", LastLineSpaceTextView.class);
    target.rl_vip_n = Utils.findRequiredViewAsType(source, R.id.rl_vip_n,"field 'rl_vip_n'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade_vip,"field 'tv_upgrade_vip' and method 'onClcik'");
    target.tv_upgrade_vip = Utils.castView(view, R.id.tv_upgrade_vip,"field 'tv_upgrade_vip'", TextView.class);
    view7f09074c = view;
    // The debouncing listener filters rapid repeated clicks before they reach onClcik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew_vip,"field 'tv_renew_vip' and method 'onClcik'");
    target.tv_renew_vip = Utils.castView(view, R.id.tv_renew_vip,"field 'tv_renew_vip'", TextView.class);
    view7f0906f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    target.rl_vip_y = Utils.findRequiredViewAsType(source, R.id.rl_vip_y,"field 'rl_vip_y'", RelativeLayout.class);
    target.tv_vip_expire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire,"field 'tv_vip_expire'", TextView.class);
    target.ll_vip_n = Utils.findRequiredViewAsType(source, R.id.ll_vip_n,"field 'll_vip_n'", LinearLayout.class);
    target.ll_vip_y = Utils.findRequiredViewAsType(source, R.id.ll_vip_y,"field 'll_vip_y'", LinearLayout.class);
    target.recyclerview_y = Utils.findRequiredViewAsType(source, R.id.recyclerview_y,"field 'recyclerview_y'", CustomRecyclerView.class);
    target.css_vip_n = Utils.findRequiredViewAsType(source, R.id.css_vip_n,"field 'css_vip_n'", CssTextView.class);
    target.css_vip_y = Utils.findRequiredViewAsType(source, R.id.css_vip_y,"field 'css_vip_y'", CssTextView.class);
  }

  @Override
  public void unbind() {
    PersonTagsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind call throw instead of running again.
    this.target = null;

    target.toolbar = null;
    target.tv_tips = null;
    target.rl_vip_n = null;
    target.tv_upgrade_vip = null;
    target.tv_renew_vip = null;
    target.rl_vip_y = null;
    target.tv_vip_expire = null;
    target.ll_vip_n = null;
    target.ll_vip_y = null;
    target.recyclerview_y = null;
    target.css_vip_n = null;
    target.css_vip_y = null;

    // Detaching the listeners stops the retained views from calling back into the activity after
    // unbinding.
    view7f09074c.setOnClickListener(null);
    view7f09074c = null;
    view7f0906f6.setOnClickListener(null);
    view7f0906f6 = null;
  }
}
