package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

/**
 * Binds the toolbar and three identity images of the selection screen to the activity's fields,
 * and routes clicks on the images to the activity's onClick. The two-argument constructor looks
 * each view up under the given root and attaches a listener, keeping the view on this object.
 * unbind may run once: it nulls the activity's fields and detaches all three listeners.
 */
public class IdentitySelectActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    private IdentitySelectActivity target;
    /**
     * These references let unbind remove listeners after the activity's own fields are set to
     * null.
     */
    private View viewTvImArtist;
    private View viewTvImBroker;
    private View viewTvImDemand;

    /**
     * The decor view covers the whole window, so the activity's layout must be inflated before
     * this constructor runs.
     */
    public IdentitySelectActivity_ViewBinding(IdentitySelectActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws here instead of failing on the already-nulled view
        // references.
        IdentitySelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toobar = null;
        target.tv_im_artist = null;
        target.tv_im_broker = null;
        target.tv_im_demand = null;
        // Removing each listener before dropping its view keeps later taps from reaching the
        // unbound activity.
        this.viewTvImArtist.setOnClickListener(null);
        this.viewTvImArtist = null;
        this.viewTvImBroker.setOnClickListener(null);
        this.viewTvImBroker = null;
        this.viewTvImDemand.setOnClickListener(null);
        this.viewTvImDemand = null;
    }

    public IdentitySelectActivity_ViewBinding(final IdentitySelectActivity target, View view) {
        this.target = target;

        target.toobar = Utils.findRequiredViewAsType(view, R.id.toobar, "field 'toobar'", YmToolbar.class);
        // Throws, naming the field and method, if tv_im_artist is missing; castView then checks
        // that it is an ImageView.
        View view1 = Utils.findRequiredView(view, R.id.tv_im_artist, "field 'tv_im_artist' and method 'onClick'");
        target.tv_im_artist = Utils.castView(view1, R.id.tv_im_artist, "field 'tv_im_artist'", ImageView.class);
        this.viewTvImArtist = view1;
        // The debouncing listener drops a click that follows too closely on one already handled,
        // so a double tap opens the tag screen once.
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tv_im_broker, "field 'tv_im_broker' and method 'onClick'");
        target.tv_im_broker = Utils.castView(view2, R.id.tv_im_broker, "field 'tv_im_broker'", ImageView.class);
        this.viewTvImBroker = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_im_demand, "field 'tv_im_demand' and method 'onClick'");
        target.tv_im_demand = Utils.castView(view3, R.id.tv_im_demand, "field 'tv_im_demand'", ImageView.class);
        this.viewTvImDemand = view3;
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
