/*
 * Binds the fifteen view fields of the published-notice row holder to views in its row layout, and
 * clears them again. The constructor looks up each id under the source view and casts it to the
 * field's type. ButterKnife raises an error naming the field if a view is missing. view_line is
 * looked up without a cast, because its field is a plain View. unbind first detaches the target
 * and then nulls each field, so the views can be collected with the row. It throws on a second
 * call instead of running again.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class NoticeIssuedListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private NoticeIssuedListAdapter.MyViewHolder target;

    /**
     * Runs from the holder's ButterKnife.bind call, so the adapter sees every field set before
     * onBindViewHolder uses it.
     */
    public NoticeIssuedListAdapter$MyViewHolder_ViewBinding(NoticeIssuedListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.ll_issued = Utils.findRequiredViewAsType(source, R.id.ll_issued, "field 'll_issued'", LinearLayout.class);
        target.tv_manage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tv_manage'", TextView.class);
        target.tv_to_invite = Utils.findRequiredViewAsType(source, R.id.tv_to_invite, "field 'tv_to_invite'", TextView.class);
        target.tv_view_registration = Utils.findRequiredViewAsType(source, R.id.tv_view_registration, "field 'tv_view_registration'", TextView.class);
        target.ll_referrals = Utils.findRequiredViewAsType(source, R.id.ll_referrals, "field 'll_referrals'", LinearLayout.class);
        target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_putaway = Utils.findRequiredViewAsType(source, R.id.tv_putaway, "field 'tv_putaway'", TextView.class);
        // No type check is needed here since any view fits a View field.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    public void unbind() {
        NoticeIssuedListAdapter.MyViewHolder target = this.target;
        // Clearing this.target before the fields means a repeated unbind always hits this check
        // and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_item = null;
        target.tv_title = null;
        target.tv_working_time = null;
        target.tv_workplace = null;
        target.tv_message = null;
        target.ll_issued = null;
        target.tv_manage = null;
        target.tv_to_invite = null;
        target.tv_view_registration = null;
        target.ll_referrals = null;
        target.tv_del = null;
        target.tv_edit = null;
        target.iv_right = null;
        target.tv_putaway = null;
        target.view_line = null;
    }
}
