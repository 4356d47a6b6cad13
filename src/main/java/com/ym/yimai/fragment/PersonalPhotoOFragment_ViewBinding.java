/*
 * Binds the grid and empty-state image of PersonalPhotoOFragment by id and nulls them on unbind.
 * Butterknife throws when either id is missing or of the wrong type, and a second unbind throws
 * because target is already null.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class PersonalPhotoOFragment_ViewBinding implements Unbinder {
    private PersonalPhotoOFragment target;

    public PersonalPhotoOFragment_ViewBinding(PersonalPhotoOFragment target, View source) {
        this.target = target;

        // The grid must be a CustomRecyclerView in the layout, not a plain RecyclerView, or this
        // typed lookup fails.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonalPhotoOFragment target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.iv_no_data = null;
    }
}
