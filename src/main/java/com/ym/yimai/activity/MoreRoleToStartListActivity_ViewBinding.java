/*
 * Binds the eight view fields of MoreRoleToStartListActivity by looking up required views under a
 * root view, and clears them in unbind. Here tv_title is looked up as a LastLineSpaceTextView,
 * matching the activity's field type. The single-argument constructor searches from the window's
 * decor view, so the activity's layout must already be set when it runs, and a second unbind
 * throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

public class MoreRoleToStartListActivity_ViewBinding implements Unbinder {
    private MoreRoleToStartListActivity target;

    public MoreRoleToStartListActivity_ViewBinding(MoreRoleToStartListActivity target) {
        // Searching the decor view covers the whole window, so each id below only has to exist
        // somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MoreRoleToStartListActivity_ViewBinding(MoreRoleToStartListActivity target, View source) {
        this.target = target;

        target.toolbar_m = Utils.findRequiredViewAsType(source, R.id.toolbar_m, "field 'toolbar_m'", YmToolbar.class);
        // The view behind R.id.tv_content_title must be a LastLineSpaceTextView, or the lookup
        // throws with "field 'tv_title'" in its message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_title'", LastLineSpaceTextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
        target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
        target.tv_notice_state = Utils.findRequiredViewAsType(source, R.id.tv_notice_state, "field 'tv_notice_state'", TextView.class);
        target.tv_waiting_sign_y = Utils.findRequiredViewAsType(source, R.id.tv_waiting_sign_y, "field 'tv_waiting_sign_y'", TextView.class);
        target.recyclerview_y = Utils.findRequiredViewAsType(source, R.id.recyclerview_y, "field 'recyclerview_y'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A null stored target marks the bindings as already cleared, so it is nulled before the
        // views are released.
        MoreRoleToStartListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so anything that still runs later, such
        // as a late network reply, must not touch them.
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
