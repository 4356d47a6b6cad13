/*
 * Looks up each view the holder needs in the row's root view, casts it to its declared type and
 * stores it in the matching holder field, and unbind later clears the same fields. The constructor
 * must run against the inflated row before any field is read. Unbind may run once only, since a
 * second call finds the target already null and throws.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.photoview.autoview.AutoGridView;

public class NoticeDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. Unbind sets this to null, which marks the bindings as cleared.
   */
  private NoticeDetailAdapter.MyViewHolder target;

  public NoticeDetailAdapter$MyViewHolder_ViewBinding(NoticeDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field (the description string) when
    // the id is absent from source or the view has another type. A layout lacking any of these ids
    // therefore breaks holder creation.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_quarter_name = Utils.findRequiredViewAsType(source, R.id.tv_quarter_name, "field 'tv_quarter_name'", TextView.class);
    target.tv_quarter_num = Utils.findRequiredViewAsType(source, R.id.tv_quarter_num, "field 'tv_quarter_num'", TextView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_isset_angle = Utils.findRequiredViewAsType(source, R.id.tv_isset_angle, "field 'tv_isset_angle'", TextView.class);
    target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
    target.tv_open_detail = Utils.findRequiredViewAsType(source, R.id.tv_open_detail, "field 'tv_open_detail'", TextView.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", LinearLayout.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.autoGrid = Utils.findRequiredViewAsType(source, R.id.autoGrid, "field 'autoGrid'", AutoGridView.class);
    target.tv_require = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tv_require'", TextView.class);
    target.tv_enroll_immediately = Utils.findRequiredViewAsType(source, R.id.tv_enroll_immediately, "field 'tv_enroll_immediately'", TextView.class);
    target.tv_close_details = Utils.findRequiredViewAsType(source, R.id.tv_close_details, "field 'tv_close_details'", TextView.class);
    target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.tv_body_high_o = Utils.findRequiredViewAsType(source, R.id.tv_body_high_o, "field 'tv_body_high_o'", TextView.class);
    target.tv_body_age_o = Utils.findRequiredViewAsType(source, R.id.tv_body_age_o, "field 'tv_body_age_o'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the method still clear the holder's views
    // after the binding has dropped its own reference.
    NoticeDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views even if the holder outlives them. This list must
    // match the fields set in the constructor.
    target.iv_head = null;
    target.tv_quarter_name = null;
    target.tv_quarter_num = null;
    target.ll_money = null;
    target.tv_money = null;
    target.tv_isset_angle = null;
    target.tv_working_time = null;
    target.tv_open_detail = null;
    target.rl_show = null;
    target.tv_des = null;
    target.autoGrid = null;
    target.tv_require = null;
    target.tv_enroll_immediately = null;
    target.tv_close_details = null;
    target.ll_work = null;
    target.tv_body_high_o = null;
    target.tv_body_age_o = null;
  }
}
