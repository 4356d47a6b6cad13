/*
 * Connects PublishResultActivity's four annotated fields to their views by id and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so it
 * must run after the layout has been set.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class PublishResultActivity_ViewBinding implements Unbinder {
    private PublishResultActivity target;

    public PublishResultActivity_ViewBinding(PublishResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishResultActivity_ViewBinding(PublishResultActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted field name
        // appears in the error raised when the view is missing.
        target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
        target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
        target.tv_view_recommend = Utils.findRequiredViewAsType(source, R.id.tv_view_recommend, "field 'tv_view_recommend'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PublishResultActivity target = this.target;
        // Unbinding twice fails, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbinding.
        target.ymToolbar = null;
        target.tv_return = null;
        target.tv_view_recommend = null;
        target.recyclerview = null;
    }
}
