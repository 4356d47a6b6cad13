/*
 * Binds NoticeIssuedFragment's list and its no-data image from the fragment layout, and clears
 * them again on unbind.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class NoticeIssuedFragment_ViewBinding implements Unbinder {
    private NoticeIssuedFragment target;

    /**
     * Each lookup throws when its view is missing or has another type, so the layout must contain
     * both ids.
     */
    public NoticeIssuedFragment_ViewBinding(NoticeIssuedFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of nulling the fields again.
        NoticeIssuedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.iv_no_data = null;
    }
}
