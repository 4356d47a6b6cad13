/*
 * Binds AppearanceTagActivity's toolbar, tag list and complete button to their layout views and
 * routes debounced taps on the button to the activity's onClick; unbind releases them.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class AppearanceTagActivity_ViewBinding implements Unbinder {

    private AppearanceTagActivity target;
    private View tvCompleteView;

    public AppearanceTagActivity_ViewBinding(AppearanceTagActivity target) {
        // Uses the window's decor view as the root, so every bound id must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AppearanceTagActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ym_toobar = null;
        target.recyclerview = null;
        target.tv_complete = null;

        this.tvCompleteView.setOnClickListener(null);
        this.tvCompleteView = null;

    }

    public AppearanceTagActivity_ViewBinding(final AppearanceTagActivity target, View source) {
        this.target = target;

        target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.ym_toobar, "field 'ym_toobar'", YmToolbar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_occupation, "field 'recyclerview'", RecyclerView.class);

        // The same view serves both the tv_complete field and the click handler, so it is looked
        // up once and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
        target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        // Kept so that unbind can remove the listener.
        this.tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }


}
