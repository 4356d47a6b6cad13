/*
 * Looks up the list view and the no-data image by id in the source view and stores them on
 * NoticeYXJIAFragment, then in unbind drops the fragment reference and both view fields so they
 * can be collected.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public final class NoticeYXJIAFragment_ViewBinding implements Unbinder {
    private NoticeYXJIAFragment target;

    public NoticeYXJIAFragment_ViewBinding(NoticeYXJIAFragment target, View source) {
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoticeYXJIAFragment target = this.target;
        // Only the first unbind call passes; after it target is null and every further call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerview = null;
        target.iv_no_data = null;
    }
}
