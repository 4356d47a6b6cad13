/*
 * Connects NoImageAdapter.MyViewHolder's iv_no_data field to the R.id.iv_no_data ImageView in the
 * item view, and clears it again on unbind.
 */
package com.ym.yimai.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class NoImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private NoImageAdapter.MyViewHolder target;

    public NoImageAdapter$MyViewHolder_ViewBinding(NoImageAdapter.MyViewHolder target, View source) {
        this.target = target;
        // Throws if the layout lacks this id or the view is not an ImageView.
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoImageAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv_no_data = null;
        }
    }
}
