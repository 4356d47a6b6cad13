/*
 * Binds MessageFragment's five views by id when constructed, and routes clicks on the open button
 * and the close area to the fragment's onClick through DebouncingOnClickListener. The two
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * fragment's fields. A second unbind throws because target is already null.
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

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View tvImmediatelyOpenView;

  private View rlCloseView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rl_im = Utils.findRequiredViewAsType(source, R.id.rl_im, "field 'rl_im'", RelativeLayout.class);
    View view;
    // The raw view is fetched and then cast because it is also needed for the listener; the error
    // text names both the field and the onClick method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_immediately_open, "field 'tv_immediately_open' and method 'onClick'");
    target.tv_immediately_open = Utils.castView(view, R.id.tv_immediately_open, "field 'tv_immediately_open'", TextView.class);
    tvImmediatelyOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_system_notice = Utils.findRequiredViewAsType(source, R.id.ll_system_notice, "field 'll_system_notice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rl_close' and method 'onClick'");
    target.rl_close = Utils.castView(view, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rl_im = null;
    target.tv_immediately_open = null;
    target.ll_system_notice = null;
    target.rl_close = null;

    // Detaching the listeners stops a later tap from calling onClick on a fragment whose view
    // fields are now null.
    tvImmediatelyOpenView.setOnClickListener(null);
    tvImmediatelyOpenView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
