/*
 * Links TagsAdapter.MyViewHolder fields to views in an inflated row, in the ButterKnife binding
 * style. The constructor finds tv_tags, iv_del and iv_lock in source, each required and cast to
 * its type, so a missing id fails at bind time. unbind nulls those fields and the target, and
 * calling it a second time throws IllegalStateException.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class TagsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TagsAdapter.MyViewHolder target;

    public TagsAdapter$MyViewHolder_ViewBinding(TagsAdapter.MyViewHolder target,
                                                      View source) {
        this.target = target;

        target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
        target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
        target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    }

    @Override
    public void unbind() {
        TagsAdapter.MyViewHolder target = this.target;
        // Clearing target first is what makes a repeated unbind throw instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tags = null;
        target.iv_del = null;
        target.iv_lock=null;
    }
}
