/*
 * Binds SetCoverActivity's views from a root view into its fields and sends clicks on tv_edit,
 * tv_cancel, tv_set_complete and rl_add to the activity's single onClick method. The constructor
 * does every lookup and wires every listener at once. unbind later nulls the activity's fields and
 * detaches those four listeners, and it can run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class SetCoverActivity_ViewBinding implements Unbinder {
    private SetCoverActivity target;

    /**
     * Only the views that got a click listener are kept here, so unbind can remove their listeners
     * after the activity's fields are cleared.
     */
    private View view2131296944;
    private View view2131296993;
    private View view2131297038;
    private View view2131297105;

    /**
     * Uses the window's decor view as the root, so the activity must already have its content view
     * set.
     */
    public SetCoverActivity_ViewBinding(SetCoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from source or the view has another type,
     * so a layout change fails here rather than at first use.
     */
    public SetCoverActivity_ViewBinding(final SetCoverActivity target, View source) {
        this.target = target;

        View view;
        target.ym_toobar_s = Utils.findRequiredViewAsType(source, R.id.ym_toobar_s, "field 'ym_toobar_s'", YmToolbar.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        // findRequiredView followed by castView lets the error message name both the field and the
        // onClick method that the view feeds.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        view2131297105 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All four
        // handlers share onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_complete, "field 'tv_set_complete' and method 'onClick'");
        target.tv_set_complete = Utils.castView(view, R.id.tv_set_complete, "field 'tv_set_complete'", TextView.class);
        view2131297038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
        target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
        view2131296993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last lookup has no listener, so it has no entry among the kept view fields.
        target.iv_image_add = Utils.findRequiredViewAsType(source, R.id.iv_image_add, "field 'iv_image_add'", ImageView.class);
    }

    @Override
    public void unbind() {
        SetCoverActivity target = this.target;
        // A second unbind throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ym_toobar_s = null;
        target.iv_image = null;
        target.tv_edit = null;
        target.tv_image_num = null;
        target.recyclerview = null;
        target.tv_cancel = null;
        target.tv_set_complete = null;
        target.rl_add = null;
        target.iv_image_add = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous handlers.
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
        view2131296993.setOnClickListener(null);
        view2131296993 = null;
    }
}
