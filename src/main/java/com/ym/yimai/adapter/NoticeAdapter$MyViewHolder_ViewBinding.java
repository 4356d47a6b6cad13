/*
 * Connects each view field of NoticeAdapter.MyViewHolder to its view in the item layout by id, and
 * clears the same twelve fields on unbind. Every lookup is a required one, so the layout must
 * contain all twelve ids with the stated types or holder creation throws.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;

public class NoticeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private NoticeAdapter.MyViewHolder target;

    public NoticeAdapter$MyViewHolder_ViewBinding(NoticeAdapter.MyViewHolder target, View source) {
        this.target = target;
        // view_line is looked up as a plain View with no type cast, unlike the other fields.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_recruitment_jobs = Utils.findRequiredViewAsType(source, R.id.tv_recruitment_jobs, "field 'tv_recruitment_jobs'", TextView.class);
        // The view with this id must be a LastLineSpaceTextView, not merely a TextView, or the
        // cast fails.
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", LastLineSpaceTextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.tv_residueTime = Utils.findRequiredViewAsType(source, R.id.tv_residueTime, "field 'tv_residueTime'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        // The nested RecyclerView gets its layout manager and decoration in
        // NoticeAdapter.onCreateViewHolder, after this binding has run.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoticeAdapter.MyViewHolder target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so the binding keeps no reference to the holder
            // afterwards.
            this.target = null;
            target.view_line = null;
            target.tv_title = null;
            target.tv_recruitment_jobs = null;
            target.tv_workplace = null;
            target.tv_working_time = null;
            target.tv_name = null;
            target.tv_identity = null;
            target.tv_residueTime = null;
            target.iv_header = null;
            target.iv_tag = null;
            target.ll_item = null;
            target.recyclerview = null;
        }
    }
}
