/*
 * Binds the video grid of PersonalVideoFragment by id and nulls it on unbind. A missing or
 * mistyped id throws in the constructor, and a second unbind throws because target is already
 * null.
 */
package com.ym.yimai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class PersonalVideoFragment_ViewBinding implements Unbinder {
    private PersonalVideoFragment target;

    public PersonalVideoFragment_ViewBinding(PersonalVideoFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalVideoFragment target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
