/*
 * Finds the image viewer's pager, counter text and back area inside a root view, assigns them to
 * the activity's fields, and forwards back-area clicks to its onClick. unbind undoes this once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * Kept so unbind can remove the listener after rl_back is nulled.
   */
  private View rlBackView;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Fails on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tv_num = null;
    target.rl_back = null;

    // Removing the listener frees the activity reference that the captured listener holds.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
