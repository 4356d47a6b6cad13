/*
 * Binds ConditionSearchTGActivity's annotated fields to views by id and routes taps on tv_search
 * to its onClick. The constructor looks up all three views, failing if one is required and
 * missing, and unbind later clears them and the listener.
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

public class ConditionSearchTGActivity_ViewBinding implements Unbinder {
    private ConditionSearchTGActivity target;

    private View tvSearchView;

    public ConditionSearchTGActivity_ViewBinding(ConditionSearchTGActivity target) {
        // With no source view given, looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConditionSearchTGActivity_ViewBinding(final ConditionSearchTGActivity target, View source) {
        this.target = target;

        View view;
        target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        this.tvSearchView = view;
        // The debouncing listener forwards taps to onClick, filtering rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ym_toobar_f = Utils.findRequiredViewAsType(source, R.id.ym_toobar_f, "field 'ym_toobar_f'", YmToolbar.class);
    }

    @Override
    public void unbind() {
        ConditionSearchTGActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_search = null;
        target.tv_search = null;
        target.ym_toobar_f = null;
        // Removes the listener so the view no longer holds a reference back to the activity.
        this.tvSearchView.setOnClickListener(null);
        this.tvSearchView = null;
    }
}
