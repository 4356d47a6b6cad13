/*
 * Connects NoticePayActivity's annotated fields to the views in its layout and routes clicks on
 * the four clickable ones to its onClick. The one-argument constructor binds against the activity
 * window's decor view, and the two-argument one does the lookups, keeping each clickable view in a
 * field so that unbind can detach its listener. unbind sets every field back to null and may run
 * only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

public class NoticePayActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private NoticePayActivity target;

    /**
     * These four fields keep the clickable views only so that unbind can remove their listeners.
     */
    private View view7f0901d4;
    private View view7f09066b;
    private View view7f090674;
    private View view7f090654;

    public NoticePayActivity_ViewBinding(NoticePayActivity target) {
        // Looks up views under the window's decor view, so it only works after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public NoticePayActivity_ViewBinding(final NoticePayActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_n, "field 'ymToolbar'", YmToolbar.class);
        target.tv_notice_balance_payment = Utils.findRequiredViewAsType(source, R.id.tv_notice_balance_payment, "field 'tv_notice_balance_payment'", TextView.class);
        target.tv_notice_user = Utils.findRequiredViewAsType(source, R.id.tv_notice_user, "field 'tv_notice_user'", TextView.class);
        target.tv_notice_number = Utils.findRequiredViewAsType(source, R.id.tv_notice_number, "field 'tv_notice_number'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        // For a clickable view, the view is found once, cast into the field, stored, and given a
        // listener that forwards to target.onClick.
        view = Utils.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'onClick'");
        target.iv_chat = Utils.castView(view, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
        view7f0901d4 = view;
        // DebouncingOnClickListener lets only one click through in a quick burst, so rapid
        // repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_notice_name = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tv_notice_name'", TextView.class);
        target.tv_performance_time = Utils.findRequiredViewAsType(source, R.id.tv_performance_time, "field 'tv_performance_time'", TextView.class);
        target.tv_performance_address = Utils.findRequiredViewAsType(source, R.id.tv_performance_address, "field 'tv_performance_address'", LastLineSpaceTextView.class);
        target.tv_recruitment_jobss = Utils.findRequiredViewAsType(source, R.id.tv_recruitment_jobss, "field 'tv_recruitment_jobss'", TextView.class);
        target.tv_notice_fee = Utils.findRequiredViewAsType(source, R.id.tv_notice_fee, "field 'tv_notice_fee'", TextView.class);
        target.tv_notice_retainage = Utils.findRequiredViewAsType(source, R.id.tv_notice_retainage, "field 'tv_notice_retainage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_i_think, "field 'tv_i_think' and method 'onClick'");
        target.tv_i_think = Utils.castView(view, R.id.tv_i_think, "field 'tv_i_think'", TextView.class);
        view7f09066b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_immediate_payment, "field 'tv_immediate_payment' and method 'onClick'");
        target.tv_immediate_payment = Utils.castView(view, R.id.tv_immediate_payment, "field 'tv_immediate_payment'", TextView.class);
        view7f090674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_explain, "field 'tv_explain' and method 'onClick'");
        target.tv_explain = Utils.castView(view, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        view7f090654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticePayActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.ymToolbar = null;
        target.tv_notice_balance_payment = null;
        target.tv_notice_user = null;
        target.tv_notice_number = null;
        target.iv_header = null;
        target.iv_chat = null;
        target.tv_notice_name = null;
        target.tv_performance_time = null;
        target.tv_performance_address = null;
        target.tv_recruitment_jobss = null;
        target.tv_notice_fee = null;
        target.tv_notice_retainage = null;
        target.tv_i_think = null;
        target.tv_immediate_payment = null;
        target.tv_explain = null;
        target.tv_des = null;
        target.tv_payment = null;

        // Each listener is removed before its field is cleared, so the views no longer call into
        // the activity.
        view7f0901d4.setOnClickListener(null);
        view7f0901d4 = null;
        view7f09066b.setOnClickListener(null);
        view7f09066b = null;
        view7f090674.setOnClickListener(null);
        view7f090674 = null;
        view7f090654.setOnClickListener(null);
        view7f090654 = null;
    }
}
