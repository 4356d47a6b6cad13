/*
 * Binds VideoPlayActivity with Butter Knife. The constructor finds each view in the given root,
 * casts it to the field's type and assigns it, then attaches debounced listeners that forward
 * clicks on rl_back, tv_go_homepage and tv_inappropriate to VideoPlayActivity.onClick. It keeps
 * its own references to those three clickable views so that unbind can detach their listeners.
 * unbind works once: it nulls every field it set and throws if called again.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ym.yimai.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View rlBackView;

  private View tvGoHomepageView;

  private View tvInappropriateView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is absent or the view has a different type, and
    // the quoted text names the field in the error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_full = Utils.findRequiredViewAsType(source, R.id.rl_full, "field 'rl_full'", RelativeLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_homepage, "field 'tv_go_homepage' and method 'onClick'");
    target.tv_go_homepage = Utils.castView(view, R.id.tv_go_homepage, "field 'tv_go_homepage'", TextView.class);
    tvGoHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inappropriate, "field 'tv_inappropriate' and method 'onClick'");
    target.tv_inappropriate = Utils.castView(view, R.id.tv_inappropriate, "field 'tv_inappropriate'", TextView.class);
    tvInappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.rl_back = null;
    target.rl_bottom = null;
    target.rl_full = null;
    target.tv_money = null;
    target.tv_score = null;
    target.tv_collect = null;
    target.tv_go_homepage = null;
    target.tv_inappropriate = null;

    // Listeners are removed from the stored views so those views no longer reference the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGoHomepageView.setOnClickListener(null);
    tvGoHomepageView = null;
    tvInappropriateView.setOnClickListener(null);
    tvInappropriateView = null;
  }
}
