/*
 * Binds FindSimilarActivity's toolbar, add area, image view and search button by id. The last
 * three also get debouncing click listeners that all call the activity's onClick, which tells them
 * apart by view id. The click views are kept in fields so unbind can detach their listeners.
 * unbind nulls the activity's fields first and may run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class FindSimilarActivity_ViewBinding implements Unbinder {

    private FindSimilarActivity target;

    private View llAddClickView;

    private View ivImageClickView;

    private View tvFindNowClickView;

    public FindSimilarActivity_ViewBinding(FindSimilarActivity target) {
        // The decor view is the lookup root, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public FindSimilarActivity_ViewBinding(final FindSimilarActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YmToolbar.class);
        // The description names both the field and the method, so a missing id reports both in its
        // error.
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
        target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        llAddClickView = view;
        // Only a click posted before the previous one is handled is dropped; later taps all reach
        // onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
        target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        ivImageClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_now, "field 'tv_find_now' and method 'onClick'");
        target.tv_find_now = Utils.castView(view, R.id.tv_find_now, "field 'tv_find_now'", TextView.class);
        tvFindNowClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindSimilarActivity target = this.target;
        // A second call throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ll_add = null;
        target.iv_image = null;
        target.tv_find_now = null;

        // Detaching the listeners drops their references to the activity.
        llAddClickView.setOnClickListener(null);
        llAddClickView = null;
        ivImageClickView.setOnClickListener(null);
        ivImageClickView = null;
        tvFindNowClickView.setOnClickListener(null);
        tvFindNowClickView = null;
    }
}
