/*
 * Connects PersonRecordOActivity's annotated view fields to the views with matching ids and routes
 * clicks on four of them to its onClick. unbind clears those fields and detaches the listeners,
 * and a second unbind throws. The constructor must run after the layout is set, because every
 * lookup needs the view to exist.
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
import com.ym.yimai.widget.YmToolbar;

/**
 * Creating the binding performs all the lookups at once; the instance is then kept only so that
 * unbind can undo them.
 */
public class PersonRecordOActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonRecordOActivity target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners.
   */
  private View rlMeasurementsView;
  private View rlNationalityView;
  private View rlLanguageView;
  private View tvSaveView;

  /**
   * Searches the activity window's decor view, so the content view must already be set.
   */
  public PersonRecordOActivity_ViewBinding(PersonRecordOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonRecordOActivity_ViewBinding(final PersonRecordOActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException when the id is missing or the view has a
    // different type; the message names the field.
    target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.toobar_p, "field 'ym_toobar'", YmToolbar.class);
    target.rl_stature = Utils.findRequiredViewAsType(source, R.id.rl_stature, "field 'rl_stature'", RelativeLayout.class);
    target.et_stature = Utils.findRequiredViewAsType(source, R.id.et_stature, "field 'et_stature'", EditText.class);
    target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_measurements, "field 'rl_measurements' and method 'onClick'");
    target.rl_measurements = Utils.castView(view, R.id.rl_measurements, "field 'rl_measurements'", RelativeLayout.class);
    rlMeasurementsView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_measurements = Utils.findRequiredViewAsType(source, R.id.tv_measurements, "field 'tv_measurements'", TextView.class);
    target.et_shoe = Utils.findRequiredViewAsType(source, R.id.et_shoe, "field 'et_shoe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_nationality, "field 'rl_nationality' and method 'onClick'");
    target.rl_nationality = Utils.castView(view, R.id.rl_nationality, "field 'rl_nationality'", RelativeLayout.class);
    rlNationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rl_language' and method 'onClick'");
    target.rl_language = Utils.castView(view, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    rlLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonRecordOActivity target = this.target;
    // Fails on a second call, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar = null;
    target.rl_stature = null;
    target.et_stature = null;
    target.rl_weight = null;
    target.et_weight = null;
    target.rl_measurements = null;
    target.tv_measurements = null;
    target.et_shoe = null;
    target.rl_nationality = null;
    target.tv_nationality = null;
    target.rl_language = null;
    target.tv_language = null;
    target.tv_save = null;
    target.tv_tips = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    rlMeasurementsView.setOnClickListener(null);
    rlMeasurementsView = null;
    rlNationalityView.setOnClickListener(null);
    rlNationalityView = null;
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
