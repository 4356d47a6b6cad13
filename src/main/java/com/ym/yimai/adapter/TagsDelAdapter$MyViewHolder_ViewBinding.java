/*
 * Links TagsDelAdapter.MyViewHolder's tv_tags and iv_del to views in an inflated row, in the
 * ButterKnife binding style. Each view is required and type-checked when the holder is created.
 * unbind nulls both fields and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class TagsDelAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TagsDelAdapter.MyViewHolder target;

    public TagsDelAdapter$MyViewHolder_ViewBinding(TagsDelAdapter.MyViewHolder target,
                                                      View source) {
        this.target = target;

        target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
        target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    }

    @Override
    public void unbind() {
        TagsDelAdapter.MyViewHolder target = this.target;
        // Once target is null, a later unbind fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tags = null;
        target.iv_del = null;
    }
}
