/*
 * Binds the seven view fields of the enroll-notice row holder to views in its row layout, and
 * clears them again. The constructor finds each view by id under the source view, casts it to the
 * field's type, and stores it on the target. ButterKnife raises an error naming the field if a
 * view is missing. unbind drops the target first and then nulls every field. It can only run once
 * per binding.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class EnrollNoticeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private EnrollNoticeAdapter.MyViewHolder target;

    /**
     * Runs when the holder calls ButterKnife.bind, so every field is filled before the adapter
     * first touches the holder.
     */
    public EnrollNoticeAdapter$MyViewHolder_ViewBinding(EnrollNoticeAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
        target.tv_apply_for_role = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_role, "field 'tv_apply_for_role'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EnrollNoticeAdapter.MyViewHolder target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_working_time = null;
        target.tv_workplace = null;
        target.tv_apply_for_role = null;
        target.tv_message = null;
        target.tv_button = null;
        target.ll_item = null;
    }
}
