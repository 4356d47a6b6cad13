/*
 * Binds seven ManagerApplayerActivity view fields from a root view through ButterKnife, and clears
 * them again on unbind.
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

public class ManagerApplayerActivity_ViewBinding implements Unbinder {
    private ManagerApplayerActivity target;

    public ManagerApplayerActivity_ViewBinding(ManagerApplayerActivity target) {
        // With no root given, the activity window's decor view is used, so every id is looked up
        // in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ManagerApplayerActivity_ViewBinding(ManagerApplayerActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        // tv_title is bound to the view whose id is tv_titless.
        target.toolbar_m = Utils.findRequiredViewAsType(source, R.id.toolbar_m, "field 'toolbar_m'", YmToolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_titless, "field 'tv_title'", LastLineSpaceTextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", LastLineSpaceTextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.recyclerview_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'recyclerview_image'", RecyclerView.class);
        target.recyclerview_role = Utils.findRequiredViewAsType(source, R.id.recyclerview_role, "field 'recyclerview_role'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ManagerApplayerActivity target = this.target;
        // A second unbind throws. target is nulled first so the fields are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_m = null;
        target.tv_title = null;
        target.tv_working_time = null;
        target.tv_workplace = null;
        target.tv_total = null;
        target.recyclerview_image = null;
        target.recyclerview_role = null;
    }
}
