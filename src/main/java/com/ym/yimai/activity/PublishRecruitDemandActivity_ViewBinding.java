/*
 * Binds the activity's views with ButterKnife: the constructor looks up each view under the given
 * root, stores it in the matching activity field, and gives three of them click listeners that
 * forward to the activity's onClick. Those three views are also kept in fields so unbind can
 * detach their listeners. unbind clears every field and may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class PublishRecruitDemandActivity_ViewBinding implements Unbinder {
  private PublishRecruitDemandActivity target;

  private View view7f0906fd;

  private View view7f0904ec;

  private View view7f09047c;

  public PublishRecruitDemandActivity_ViewBinding(PublishRecruitDemandActivity target) {
    // With no root given, the window's decor view is searched, so binding must happen after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishRecruitDemandActivity_ViewBinding(final PublishRecruitDemandActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or has
    // another type.
    target.ym_toobar_j = Utils.findRequiredViewAsType(source, R.id.ym_toobar_j, "field 'ym_toobar_j'", YmToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview_gender = Utils.findRequiredViewAsType(source, R.id.recyclerview_gender, "field 'recyclerview_gender'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_superior, "field 'tv_return_superior' and method 'onClick'");
    target.tv_return_superior = Utils.castView(view, R.id.tv_return_superior, "field 'tv_return_superior'", TextView.class);
    view7f0906fd = view;
    // Rapid repeated clicks are filtered out before reaching onClick, so one tap on the minus or
    // plus view changes the count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sub, "field 'rl_sub' and method 'onClick'");
    target.rl_sub = Utils.castView(view, R.id.rl_sub, "field 'rl_sub'", RelativeLayout.class);
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    view7f09047c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishRecruitDemandActivity target = this.target;
    // A second call throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ym_toobar_j = null;
    target.recyclerview = null;
    target.recyclerview_gender = null;
    target.tv_return_superior = null;
    target.rl_sub = null;
    target.rl_add = null;
    target.tv_num = null;

    // Listeners are removed so the views no longer reference the finished activity.
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
    view7f09047c.setOnClickListener(null);
    view7f09047c = null;
  }
}
