/*
 * Connects an EditNoticetRoleAdapter.MyViewHolder to the views of its row. The constructor finds
 * each of the seven views by id in the source view and assigns it to the holder's matching field,
 * and unbind clears those fields again. ButterKnife.bind in the holder's constructor is what
 * creates this object.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;

public class EditNoticetRoleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EditNoticetRoleAdapter.MyViewHolder target;

  public EditNoticetRoleAdapter$MyViewHolder_ViewBinding(EditNoticetRoleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or the
    // view is of another type.
    target.tv_role_quarters = Utils.findRequiredViewAsType(source, R.id.tv_role_quarters, "field 'tv_role_quarters'", LastLineSpaceTextView.class);
    target.tv_notice_time = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tv_notice_time'", LastLineSpaceTextView.class);
    target.tv_role_notice_budget_s = Utils.findRequiredViewAsType(source, R.id.tv_role_notice_budget_s, "field 'tv_role_notice_budget_s'", LastLineSpaceTextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.rl_data_n = Utils.findRequiredViewAsType(source, R.id.rl_data_n, "field 'rl_data_n'", RelativeLayout.class);
    target.rl_data_y = Utils.findRequiredViewAsType(source, R.id.rl_data_y, "field 'rl_data_y'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditNoticetRoleAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_role_quarters = null;
    target.tv_notice_time = null;
    target.tv_role_notice_budget_s = null;
    target.iv_image = null;
    target.tv_del = null;
    target.rl_data_n = null;
    target.rl_data_y = null;
  }
}
