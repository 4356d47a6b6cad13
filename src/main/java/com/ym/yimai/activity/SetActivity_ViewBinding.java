/*
 * Binds SetActivity's toolbar, three clickable rows, a switch and a text view. Clicks on all three
 * rows go to the activity's single onClick(View), which receives the tapped row and so can tell
 * them apart. Butterknife's DebouncingOnClickListener drops a click that arrives right after
 * another. Each row's view is kept in its own field so that unbind can detach its listener before
 * dropping the reference. unbind also clears the activity's fields, and throws if called a second
 * time.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.SwitchButton;
import com.ym.yimai.widget.YmToolbar;

public final class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * Row views kept for unbind; rlAccountSecurityView and rlMultilingualView are declared at the
     * end of the class.
     */
    private View rlQuiteCurrentAccountView;
    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;
        target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toobar_s, "field 'ymToolbar'", YmToolbar.class);
        View view;
        // The row is looked up once as a plain View and then cast into the RelativeLayout field,
        // so the field and the click listener share one view object.
        view = Utils.findRequiredView(source, R.id.rl_quite_current_account, "method 'onClick'");
        target.rl_quite_current_account = Utils.castView(view, R.id.rl_quite_current_account, "field 'rl_quite_current_account'", RelativeLayout.class);
        rlQuiteCurrentAccountView = view;
        rlQuiteCurrentAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account_security, "method 'onClick'");
        target.rl_account_security = Utils.castView(view, R.id.rl_account_security, "field 'rl_account_security'", RelativeLayout.class);
        rlAccountSecurityView = view;
        rlAccountSecurityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_multilingual, "method 'onClick'");
        target.rl_multilingual = Utils.castView(view, R.id.rl_multilingual, "field 'rl_multilingual'", RelativeLayout.class);
        rlMultilingualView = view;
        rlMultilingualView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch and the text view get no listeners here; only the three rows are wired to
        // onClick by this binding.
        target.sw_accept = Utils.findRequiredViewAsType(source, R.id.sw_accept, "field 'sw_accept'", SwitchButton.class);
        target.tv_multilingual = Utils.findRequiredViewAsType(source, R.id.tv_multilingual, "field 'tv_multilingual'", TextView.class);
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ymToolbar = null;
        target.rl_quite_current_account = null;
        target.rl_account_security = null;
        target.rl_multilingual = null;
        target.sw_accept = null;
        target.tv_multilingual = null;

        // Detaching matters because each anonymous listener captures the target activity; while
        // attached, it keeps the activity reachable from the row view.
        rlQuiteCurrentAccountView.setOnClickListener(null);
        rlQuiteCurrentAccountView = null;

        rlAccountSecurityView.setOnClickListener(null);
        rlAccountSecurityView = null;
        rlMultilingualView.setOnClickListener(null);
        rlMultilingualView = null;
    }

    private View rlAccountSecurityView;
    private View rlMultilingualView;
}
