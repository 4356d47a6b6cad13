/*
 * Binds the eight view fields of MoreRoleSignListActivity by looking up required views under a
 * root view, and clears them again in unbind. The single-argument constructor uses the window's
 * decor view as that root, so the activity's content must already be inflated when it runs. unbind
 * works once: it nulls the stored target, so a second call throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class MoreRoleSignListActivity_ViewBinding implements Unbinder {
    private MoreRoleSignListActivity target;

    public MoreRoleSignListActivity_ViewBinding(MoreRoleSignListActivity target) {
        // Searching from the decor view covers the whole window content, so every id below must
        // exist somewhere in the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public MoreRoleSignListActivity_ViewBinding(MoreRoleSignListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted string names the field in that error; tv_title is read from
        // R.id.tv_content_title, not from an id matching its name.
        target.toolbar_m = Utils.findRequiredViewAsType(source, R.id.toolbar_m, "field 'toolbar_m'", YmToolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_title'", TextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
        target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
        target.tv_notice_state = Utils.findRequiredViewAsType(source, R.id.tv_notice_state, "field 'tv_notice_state'", TextView.class);
        target.tv_waiting_sign_y = Utils.findRequiredViewAsType(source, R.id.tv_waiting_sign_y, "field 'tv_waiting_sign_y'", TextView.class);
        target.recyclerview_y = Utils.findRequiredViewAsType(source, R.id.recyclerview_y, "field 'recyclerview_y'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled before the views are cleared, and a null field
        // is how a repeated unbind is detected.
        MoreRoleSignListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference here means the activity must not touch these fields after
        // unbind.
        target.toolbar_m = null;
        target.tv_title = null;
        target.tv_working_time = null;
        target.tv_workplace = null;
        target.tv_role = null;
        target.tv_notice_state = null;
        target.tv_waiting_sign_y = null;
        target.recyclerview_y = null;
    }
}
