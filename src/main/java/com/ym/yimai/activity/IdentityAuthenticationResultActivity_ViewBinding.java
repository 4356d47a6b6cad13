/*
 * Binds the toolbar and return text of the authentication result screen to the activity's fields.
 * Neither view gets a listener, so unbind only checks it has not already run and then nulls both
 * fields. The one-argument constructor uses the window's decor view as the root, so the content
 * view must be set first.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class IdentityAuthenticationResultActivity_ViewBinding implements Unbinder {


    private IdentityAuthenticationResultActivity target;

    public IdentityAuthenticationResultActivity_ViewBinding(IdentityAuthenticationResultActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        IdentityAuthenticationResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ymToolbar = null;
        target.tv_return = null;
    }

    public IdentityAuthenticationResultActivity_ViewBinding(IdentityAuthenticationResultActivity target, View view) {
        this.target = target;

        // Throws, naming the field, if toolbar_c is missing or is not a YmToolbar.
        target.ymToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
        target.tv_return = Utils.findRequiredViewAsType(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    }
}
