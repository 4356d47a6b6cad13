/*
 * Binds the views of a PersonalPageFragment's layout to the fragment's fields, routes clicks on
 * seven RelativeLayout rows to the fragment's onClick, and undoes all of it in unbind. The
 * constructor looks up each view by id under the given source view, casts it to the field's type
 * and stores it on the target. The seven clickable views are also kept in this object's own fields
 * so that unbind can remove their listeners after the target's fields are nulled. unbind works
 * once per binding: it clears the target reference first, so a second call throws.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;

/**
 * Implementing Unbinder lets the fragment release every bound view and click listener through one
 * call.
 */
public class PersonalPageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that null is the marker for
   * bindings already cleared.
   */
  private PersonalPageFragment target;

  /**
   * Holds the rl_acting_skills row so that unbind can remove its click listener.
   */
  private View view7f09047b;

  /**
   * Holds the rl_performing_experience row for listener removal in unbind.
   */
  private View view7f0904cd;

  /**
   * Holds the rl_add_yyjl row for listener removal in unbind.
   */
  private View view7f090482;

  /**
   * Holds the rl_image_type row for listener removal in unbind.
   */
  private View view7f0904b5;

  /**
   * Holds the rl_add_xx row for listener removal in unbind.
   */
  private View view7f090480;

  /**
   * Holds the rl_add_yy row for listener removal in unbind.
   */
  private View view7f090481;

  /**
   * Holds the rl_personal_file row for listener removal in unbind.
   */
  private View view7f0904d1;

  /**
   * source is the root of the inflated layout; every lookup below throws, naming the field, when
   * an id is absent or the view has the wrong type, so the layout must contain all of these ids.
   */
  public PersonalPageFragment_ViewBinding(final PersonalPageFragment target, View source) {
    this.target = target;

    // Display-only views are found and cast in one step and get no listener.
    target.tv_body_high = Utils.findRequiredViewAsType(source, R.id.tv_body_high, "field 'tv_body_high'", TextView.class);
    target.tv_body_weight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tv_body_weight'", TextView.class);
    target.tv_body_three_wai = Utils.findRequiredViewAsType(source, R.id.tv_body_three_wai, "field 'tv_body_three_wai'", TextView.class);
    target.tv_body_shoe_size = Utils.findRequiredViewAsType(source, R.id.tv_body_shoe_size, "field 'tv_body_shoe_size'", TextView.class);
    target.tv_body_the_book = Utils.findRequiredViewAsType(source, R.id.tv_body_the_book, "field 'tv_body_the_book'", TextView.class);
    target.tv_body_language = Utils.findRequiredViewAsType(source, R.id.tv_body_language, "field 'tv_body_language'", TextView.class);
    target.tv_body_collection_manner = Utils.findRequiredViewAsType(source, R.id.tv_body_collection_manner, "field 'tv_body_collection_manner'", TextView.class);
    target.recyclerview_skill = Utils.findRequiredViewAsType(source, R.id.recyclerview_skill, "field 'recyclerview_skill'", RecyclerView.class);
    target.recyclerview_type = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerview_type'", RecyclerView.class);
    target.recyclerview_experience = Utils.findRequiredViewAsType(source, R.id.recyclerview_experience, "field 'recyclerview_experience'", RecyclerView.class);
    target.tv_performing_experience = Utils.findRequiredViewAsType(source, R.id.tv_performing_experience, "field 'tv_performing_experience'", TextView.class);
    // Reused for each clickable row: the raw view is looked up with a description naming both the
    // field and onClick, so a missing id reports both uses, and only then is it cast for the
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_performing_experience, "field 'rl_performing_experience' and method 'onClick'");
    target.rl_performing_experience = Utils.castView(view, R.id.rl_performing_experience, "field 'rl_performing_experience'", RelativeLayout.class);
    view7f0904cd = view;
    // DebouncingOnClickListener ignores clicks that come in right after an accepted one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven rows share target.onClick; the fragment tells them apart by the view passed in
        // p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_acting_skills, "field 'rl_acting_skills' and method 'onClick'");
    target.rl_acting_skills = Utils.castView(view, R.id.rl_acting_skills, "field 'rl_acting_skills'", RelativeLayout.class);
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image_type, "field 'rl_image_type' and method 'onClick'");
    target.rl_image_type = Utils.castView(view, R.id.rl_image_type, "field 'rl_image_type'", RelativeLayout.class);
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_file, "field 'rl_personal_file' and method 'onClick'");
    target.rl_personal_file = Utils.castView(view, R.id.rl_personal_file, "field 'rl_personal_file'", RelativeLayout.class);
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_yyjl, "field 'rl_add_yyjl' and method 'onClick'");
    target.rl_add_yyjl = Utils.castView(view, R.id.rl_add_yyjl, "field 'rl_add_yyjl'", RelativeLayout.class);
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_xx, "field 'rl_add_xx' and method 'onClick'");
    target.rl_add_xx = Utils.castView(view, R.id.rl_add_xx, "field 'rl_add_xx'", RelativeLayout.class);
    view7f090480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_yy, "field 'rl_add_yy' and method 'onClick'");
    target.rl_add_yy = Utils.castView(view, R.id.rl_add_yy, "field 'rl_add_yy'", RelativeLayout.class);
    view7f090481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // LinearLayout containers of the body rows, bound without listeners.
    target.ll_body_shoe_size = Utils.findRequiredViewAsType(source, R.id.ll_body_shoe_size, "field 'll_body_shoe_size'", LinearLayout.class);
    target.ll_body_language = Utils.findRequiredViewAsType(source, R.id.ll_body_language, "field 'll_body_language'", LinearLayout.class);
    target.ll_body_collection_manner = Utils.findRequiredViewAsType(source, R.id.ll_body_collection_manner, "field 'll_body_collection_manner'", LinearLayout.class);
    target.ll_three_wai = Utils.findRequiredViewAsType(source, R.id.ll_three_wai, "field 'll_three_wai'", LinearLayout.class);
    target.ll_body_weight = Utils.findRequiredViewAsType(source, R.id.ll_body_weight, "field 'll_body_weight'", LinearLayout.class);
    target.ll_body_high = Utils.findRequiredViewAsType(source, R.id.ll_body_high, "field 'll_body_high'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so its views can still be nulled after
    // the binding is marked cleared.
    PersonalPageFragment target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected while the fragment object
    // lives on.
    target.tv_body_high = null;
    target.tv_body_weight = null;
    target.tv_body_three_wai = null;
    target.tv_body_shoe_size = null;
    target.tv_body_the_book = null;
    target.tv_body_language = null;
    target.tv_body_collection_manner = null;
    target.recyclerview_skill = null;
    target.recyclerview_type = null;
    target.recyclerview_experience = null;
    target.tv_performing_experience = null;
    target.rl_performing_experience = null;
    target.rl_acting_skills = null;
    target.rl_image_type = null;
    target.rl_personal_file = null;
    target.rl_add_yyjl = null;
    target.rl_add_xx = null;
    target.rl_add_yy = null;
    target.ll_body_shoe_size = null;
    target.ll_body_language = null;
    target.ll_body_collection_manner = null;
    target.ll_three_wai = null;
    target.ll_body_weight = null;
    target.ll_body_high = null;

    // Listeners are removed through the kept views because the target's fields were just nulled;
    // each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the view.
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f090480.setOnClickListener(null);
    view7f090480 = null;
    view7f090481.setOnClickListener(null);
    view7f090481 = null;
  }
}
