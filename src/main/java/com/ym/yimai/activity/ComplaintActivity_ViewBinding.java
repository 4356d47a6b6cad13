/*
 * Looks up ComplaintActivity's five annotated views in a root view and assigns them to its fields;
 * unbind clears them again.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class ComplaintActivity_ViewBinding implements Unbinder {
    private ComplaintActivity target;

    /**
     * With no root given, it uses the window's decor view, so the content view must already be
     * set.
     */
    public ComplaintActivity_ViewBinding(ComplaintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
        this.target = target;

        // A required lookup that fails, or finds a view of the wrong type, throws an exception
        // with the quoted field name.
        target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
        target.recyclerview_type = Utils.findRequiredViewAsType(source,
                R.id.recyclerview_type, "field 'recyclerview_type'", RecyclerView.class);
        target.recyclerview_add = Utils.findRequiredViewAsType(source,
                R.id.recyclerview_add, "field 'recyclerview_add'", RecyclerView.class);
        target.et_complaint = Utils.findRequiredViewAsType(source, R.id.et_complaint, "field 'et_complaint'", EditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        ComplaintActivity target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ymToolbar = null;
        target.recyclerview_type = null;
        target.recyclerview_add = null;
        target.et_complaint = null;
        target.tv_submit = null;
    }
}
