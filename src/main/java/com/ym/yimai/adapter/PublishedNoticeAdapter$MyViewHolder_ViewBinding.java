/*
 * Binds the five views of a PublishedNoticeAdapter row holder from the inflated item layout and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class PublishedNoticeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PublishedNoticeAdapter.MyViewHolder target;

    /**
     * Looks up each view by id in source and casts it to the field's type. A missing or wrongly
     * typed view makes the lookup throw, and the message names the field.
     */
    public PublishedNoticeAdapter$MyViewHolder_ViewBinding(PublishedNoticeAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
        target.iv_choice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
    }

    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        PublishedNoticeAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_item = null;
        target.tv_title = null;
        target.tv_working_time = null;
        target.tv_workplace = null;
        target.iv_choice = null;
    }
}
