/*
 * Connects UploadPersonFacePhotoActivity's annotated fields to views and routes three views'
 * clicks to its onClick. The two-argument constructor looks each id up under source, and the
 * one-argument form passes the window's decor view. It fails if a required view is absent or of
 * the wrong type, and it keeps the clickable views so their listeners can be detached later.
 * unbind nulls the activity's fields and listeners and refuses a second call.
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

/**
 * Provides unbinding for {@link UploadPersonFacePhotoActivity} of view binding.
 */
public class UploadPersonFacePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private UploadPersonFacePhotoActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own field is nulled
   * separately.
   */
  private View rlAddPhotoView;

  private View ivPhotoYView;

  private View tvSaveGoHomeView;

  public UploadPersonFacePhotoActivity_ViewBinding(UploadPersonFacePhotoActivity target) {
    // The lookups search the decor view tree, so this works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadPersonFacePhotoActivity_ViewBinding(final UploadPersonFacePhotoActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
    target.rl_photo_n = Utils.findRequiredViewAsType(source, R.id.rl_photo_n, "field 'rl_photo_n'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rl_add_photo' and method 'onClick'");
    target.rl_add_photo = Utils.castView(view, R.id.rl_add_photo, "field 'rl_add_photo'", RelativeLayout.class);
    rlAddPhotoView = view;
    // All three views forward to the same onClick, which tells them apart by view id; the
    // debouncing listener keeps rapid repeat taps from each firing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_y, "field 'iv_photo_y' and method 'onClick'");
    target.iv_photo_y = Utils.castView(view, R.id.iv_photo_y, "field 'iv_photo_y'", ImageView.class);
    ivPhotoYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_go_home, "field 'tv_save_go_home' and method 'onClick'");
    target.tv_save_go_home = Utils.castView(view, R.id.tv_save_go_home, "field 'tv_save_go_home'", TextView.class);
    tvSaveGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPersonFacePhotoActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_photo_n = null;
    target.rl_add_photo = null;
    target.iv_photo_y = null;
    target.tv_save_go_home = null;

    rlAddPhotoView.setOnClickListener(null);
    rlAddPhotoView = null;
    ivPhotoYView.setOnClickListener(null);
    ivPhotoYView = null;
    tvSaveGoHomeView.setOnClickListener(null);
    tvSaveGoHomeView = null;
  }
}
