/*
 * Binds SignCooperationRightsActivity's toolbar, WebView, progress bar, status views and two
 * action buttons from a root view. Clicks on tv_i_think and tv_sign go to the activity's onClick.
 * unbind nulls every bound field, removes both listeners and throws if called twice.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class SignCooperationRightsActivity_ViewBinding implements Unbinder {
    private SignCooperationRightsActivity target;

    /**
     * Kept only so unbind can detach these views' click listeners.
     */
    private View view2131297116;
    private View view2131297139;

    /**
     * Roots the lookups at the window's decor view, so the content view must already be set.
     */
    public SignCooperationRightsActivity_ViewBinding(SignCooperationRightsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * An id missing from source, or bound to a view of another type, makes the lookup throw and
     * stops the binding.
     */
    public SignCooperationRightsActivity_ViewBinding(final SignCooperationRightsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_web, "field 'toolbar'", YmToolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'progressbar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_i_think, "field 'tv_i_think' and method 'onClick'");
        target.tv_i_think = Utils.castView(view, R.id.tv_i_think, "field 'tv_i_think'", TextView.class);
        view2131297116 = view;
        // The debounced listener filters rapid repeat taps before forwarding to onClick, which
        // tells refuse from sign by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
        target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        view2131297139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.ll_refuse_or_agree = Utils.findRequiredViewAsType(source, R.id.ll_refuse_or_agree, "field 'll_refuse_or_agree'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SignCooperationRightsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second call fail at the check above.
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.progressbar = null;
        target.tv_i_think = null;
        target.tv_sign = null;
        target.tv_status = null;
        target.ll_refuse_or_agree = null;

        // Removing the listeners drops the anonymous handlers that hold the activity.
        view2131297116.setOnClickListener(null);
        view2131297116 = null;
        view2131297139.setOnClickListener(null);
        view2131297139 = null;
    }
}
