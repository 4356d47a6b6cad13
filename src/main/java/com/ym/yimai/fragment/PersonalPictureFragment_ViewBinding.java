/*
 * Binds the photo grid of PersonalPictureFragment by id and nulls it on unbind. A missing or
 * mistyped id throws in the constructor, and a second unbind throws because target is already
 * null.
 */
package com.ym.yimai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class PersonalPictureFragment_ViewBinding implements Unbinder {
    private PersonalPictureFragment target;

    public PersonalPictureFragment_ViewBinding(PersonalPictureFragment target, View source) {
        this.target = target;

        // Only a RecyclerView is required under this id.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalPictureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
