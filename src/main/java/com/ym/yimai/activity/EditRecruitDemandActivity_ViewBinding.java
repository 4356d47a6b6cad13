/*
 * Finds the toolbar, two RecyclerViews, the return label, the two RelativeLayouts and the count
 * label by id in the given root and stores them in the EditRecruitDemandActivity's fields. Clicks
 * on the return label and both layouts all go to the activity's single onClick, which must tell
 * them apart by view id. The constructor must run after the activity's layout is set, because
 * every lookup is required and fails on a missing id. unbind clears the fields and detaches the
 * three listeners, and it may be called only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class EditRecruitDemandActivity_ViewBinding implements Unbinder {

    private EditRecruitDemandActivity target;

    /**
     * The clickable views are kept here as well as in the activity, so unbind can still reach them
     * to remove listeners after the activity's fields are nulled.
     */
    private View returnSuperiorClickView;

    private View subClickView;

    private View addClickView;

    public EditRecruitDemandActivity_ViewBinding(EditRecruitDemandActivity target) {
        // Using the window's decor view as the root lets any id anywhere in the activity's content
        // hierarchy be found.
        this(target, target.getWindow().getDecorView());
    }

    public EditRecruitDemandActivity_ViewBinding(final EditRecruitDemandActivity target, View source) {
        this.target = target;

        View view;
        target.ym_toobar_j = Utils.findRequiredViewAsType(source, R.id.ym_toobar_j, "field 'ym_toobar_j'", YmToolbar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.recyclerview_gender = Utils.findRequiredViewAsType(source, R.id.recyclerview_gender, "field 'recyclerview_gender'", RecyclerView.class);
        // The description string only feeds the error message raised when the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.tv_return_superior, "field 'tv_return_superior' and method 'onClick'");
        target.tv_return_superior = Utils.castView(view, R.id.tv_return_superior, "field 'tv_return_superior'", TextView.class);
        returnSuperiorClickView = view;
        // ButterKnife's debouncing listener drops a second click posted before the first is
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sub, "field 'rl_sub' and method 'onClick'");
        target.rl_sub = Utils.castView(view, R.id.rl_sub, "field 'rl_sub'", RelativeLayout.class);
        subClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
        target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
        addClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The count label is bound without a click handler.
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        EditRecruitDemandActivity target = this.target;
        // A second unbind throws instead of returning quietly, so the caller must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ym_toobar_j = null;
        target.recyclerview = null;
        target.recyclerview_gender = null;
        target.tv_return_superior = null;
        target.rl_sub = null;
        target.rl_add = null;
        target.tv_num = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so the views
        // no longer keep it reachable.
        returnSuperiorClickView.setOnClickListener(null);
        returnSuperiorClickView = null;
        subClickView.setOnClickListener(null);
        subClickView = null;
        addClickView.setOnClickListener(null);
        addClickView = null;
    }
}
