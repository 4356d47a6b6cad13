/*
 * Looks up the notice-search screen's views by id and assigns them to the activity's fields: a
 * toolbar, a list, an empty-state image and four filter rows (city, sex, profession, more), each
 * paired with a text and an icon. The four rows also get click listeners that all forward to the
 * activity's single onClick, which must tell them apart by view id. unbind undoes every assignment
 * and detaches those listeners, and may run only once per binding.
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
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class NewConditionSearchNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value marks the binding as already
   * released.
   */
  private NewConditionSearchNoticeActivity target;

  /**
   * Kept only so unbind can detach the city row's click listener; the other three row views below
   * serve the same purpose.
   */
  private View rlCityView;

  private View rlSexView;

  private View rlProfessionView;

  private View rlMoreView;

  /**
   * Uses the activity's decor view as the lookup root, so every id must exist in the window's
   * current content; call this after the layout is set.
   */
  public NewConditionSearchNoticeActivity_ViewBinding(NewConditionSearchNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewConditionSearchNoticeActivity_ViewBinding(final NewConditionSearchNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once with the quoted field description when the id is missing
    // or the view has the wrong type, so no field is left null.
    target.ym_toobar_c = Utils.findRequiredViewAsType(source, R.id.ym_toobar_c, "field 'ym_toobar_c'", YmToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_n, "field 'recyclerView'", CustomRecyclerView.class);
    // Clickable rows are fetched as plain views first, so one instance can be cast into the field
    // and also kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'onClick'");
    target.rl_city = Utils.castView(view, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    rlCityView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run again, so a fast double tap on a row reaches onClick once.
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
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_profession, "field 'rl_profession' and method 'onClick'");
    target.rl_profession = Utils.castView(view, R.id.rl_profession, "field 'rl_profession'", RelativeLayout.class);
    rlProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.iv_profession = Utils.findRequiredViewAsType(source, R.id.iv_profession, "field 'iv_profession'", ImageView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    rlMoreView = view;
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
    NewConditionSearchNoticeActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references into the view tree.
    target.ym_toobar_c = null;
    target.recyclerView = null;
    target.rl_city = null;
    target.tv_city = null;
    target.iv_city = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.iv_sex = null;
    target.rl_profession = null;
    target.tv_profession = null;
    target.iv_profession = null;
    target.iv_no_data = null;
    target.rl_more = null;
    target.tv_more = null;
    target.iv_more = null;

    // Each anonymous listener captures target, so removing them breaks the link from the rows back
    // to the activity.
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlProfessionView.setOnClickListener(null);
    rlProfessionView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
  }
}
