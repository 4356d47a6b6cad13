/*
 * Binds ApplyNoticeResultActivity's toolbar and return label to their layout views, using the
 * window's decor view as the root when given only the activity; unbind clears both fields and may
 * run only once.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class ApplyNoticeResultActivity_ViewBinding implements Unbinder {

    private ApplyNoticeResultActivity target;

    public ApplyNoticeResultActivity_ViewBinding(ApplyNoticeResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ApplyNoticeResultActivity target = this.target;
        // A second unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ymToolbar = null;
        target.tv_return = null;

    }

    public ApplyNoticeResultActivity_ViewBinding(final ApplyNoticeResultActivity target, View source) {
        this.target = target;

        // Fails if toolbar_c is missing or is not a YmToolbar.
        target.ymToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_c, "field 'ymToolbar'", YmToolbar.class);
        target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);

    }


}
