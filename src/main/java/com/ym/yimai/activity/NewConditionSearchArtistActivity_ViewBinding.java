/*
 * Butter Knife binding: looks up the activity's views by resource id, stores them in its fields,
 * and sends clicks on four row containers (city, sex, age, more) to the activity's onClick. The
 * constructor finds each view in source, casts it to the field's type, and gives the four
 * clickable rows a debouncing listener, keeping those rows in private fields. unbind is the
 * matching teardown: call it once, after construction. It nulls the activity's view fields and
 * removes those listeners.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.SearchEditText;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class NewConditionSearchArtistActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind sets it to null, and a second unbind then throws.
   */
  private NewConditionSearchArtistActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this row; the other three View fields
   * serve the same purpose.
   */
  private View view7f090495;

  private View view7f0904e4;

  private View view7f090483;

  private View view7f0904c5;

  public NewConditionSearchArtistActivity_ViewBinding(NewConditionSearchArtistActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewConditionSearchArtistActivity_ViewBinding(
      final NewConditionSearchArtistActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ym_toobar_c = Utils.findRequiredViewAsType(source, R.id.ym_toobar_c, "field 'ym_toobar_c'", YmToolbar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_n, "field 'recyclerView'",
        CustomRecyclerView.class);
    // Found as a plain View first, so the one reference can be cast into the field and also kept
    // for removing the listener later.
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'onClick'");
    target.rl_city = Utils.castView(view, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    view7f090495 = view;
    // All four rows call the same onClick, which must tell them apart by the view it receives; the
    // debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_city = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'iv_city'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onClick'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_age, "field 'rl_age' and method 'onClick'");
    target.rl_age = Utils.castView(view, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
    view7f090483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewConditionSearchArtistActivity target = this.target;
    // Reading and clearing this.target up front makes a repeated unbind fail at once instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so its code must not use them once
    // unbound.
    target.ym_toobar_c = null;
    target.et_search = null;
    target.rl_search = null;
    target.recyclerView = null;
    target.rl_city = null;
    target.tv_city = null;
    target.iv_city = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.iv_sex = null;
    target.rl_age = null;
    target.tv_age = null;
    target.iv_age = null;
    target.iv_no_data = null;
    target.rl_more = null;
    target.tv_more = null;
    target.iv_more = null;

    // Each anonymous listener holds the activity, so removing the listeners breaks the link from
    // these views back to it.
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f090483.setOnClickListener(null);
    view7f090483 = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
  }
}
