/*
 * Binds the activity's layout views to its fields and routes clicks on the date row, the place row
 * and the submit button to its onClick. The first constructor uses the window's decor view as the
 * search root and passes it to the second, which looks up every view by id and casts it to the
 * field's type. It keeps the three clickable views so that unbind can remove their listeners and
 * clear all the target's fields.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

/**
 * A single instance serves one activity, and unbind may be called only once.
 */
public class CreateCooperationContractActivity_ViewBinding implements Unbinder {
    private CreateCooperationContractActivity target;

    /**
     * These references exist only so unbind can detach the click listeners it set.
     */
    private View viewRlWorkDate;
    private View viewRlWorkplace;
    private View viewTvCooperation;

    public CreateCooperationContractActivity_ViewBinding(CreateCooperationContractActivity target) {
        // Searches the whole activity window, so the views must already be inflated when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreateCooperationContractActivity_ViewBinding(final CreateCooperationContractActivity target, View source) {
        this.target = target;

        // A required lookup fails at bind time, so a layout that lacks any of these ids fails here
        // rather than later at use.
        target.toolbar_m = Utils.findRequiredViewAsType(source, R.id.toolbar_m, "field 'toolbar_m'", YmToolbar.class);
        target.tv_recruiting_role = Utils.findRequiredViewAsType(source, R.id.tv_recruiting_role, "field 'tv_recruiting_role'", TextView.class);
        target.tv_cooperation_artists = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_artists, "field 'tv_cooperation_artists'", LastLineSpaceTextView.class);
        target.tv_titless = Utils.findRequiredViewAsType(source, R.id.tv_titless, "field 'tv_titless'", LastLineSpaceTextView.class);
        target.tv_work_date = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'tv_work_date'", LastLineSpaceTextView.class);
        target.et_budget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'et_budget'", EditText.class);
        target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
        // Reused for the three clickable views, each of which is both stored in a field and given
        // a click handler.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_work_date, "field 'rl_work_date' and method 'onClick'");
        target.rl_work_date = Utils.castView(view, R.id.rl_work_date, "field 'rl_work_date'", RelativeLayout.class);
        viewRlWorkDate = view;
        // The debouncing listener drops a second click that arrives in quick succession, then
        // forwards the view to the activity's onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_workplace, "field 'rl_workplace' and method 'onClick'");
        target.rl_workplace = Utils.castView(view, R.id.rl_workplace, "field 'rl_workplace'", RelativeLayout.class);
        viewRlWorkplace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", LastLineSpaceTextView.class);
        target.et_cooperation_des = Utils.findRequiredViewAsType(source, R.id.et_cooperation_des, "field 'et_cooperation_des'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // The submit button gets the same shared onClick, so the view id alone decides whether the
        // demand is posted.
        view = Utils.findRequiredView(source, R.id.tv_cooperation, "field 'tv_cooperation' and method 'onClick'");
        target.tv_cooperation = Utils.castView(view, R.id.tv_cooperation, "field 'tv_cooperation'", TextView.class);
        viewTvCooperation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    /**
     * A second call throws IllegalStateException because target is set to null on the first call.
     */
    @Override
    public void unbind() {
        CreateCooperationContractActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity holds no view references after unbinding.
        target.toolbar_m = null;
        target.tv_recruiting_role = null;
        target.tv_cooperation_artists = null;
        target.tv_titless = null;
        target.tv_work_date = null;
        target.et_budget = null;
        target.et_address_detail = null;
        target.rl_work_date = null;
        target.rl_workplace = null;
        target.tv_workplace = null;
        target.et_cooperation_des = null;
        target.tv_num = null;
        target.tv_cooperation = null;
        target.scrollview = null;

        // Removes each stored view's click listener, which otherwise still holds the activity, and
        // then drops the view reference.
        viewRlWorkDate.setOnClickListener(null);
        viewRlWorkDate = null;
        viewRlWorkplace.setOnClickListener(null);
        viewRlWorkplace = null;
        viewTvCooperation.setOnClickListener(null);
        viewTvCooperation = null;
    }
}
