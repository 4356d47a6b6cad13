/*
 * Wires the identity authentication screen's views to the activity's fields and sends clicks on
 * five of them to the activity's single onClick handler. The two-argument constructor looks up
 * each view under the given root, casts it and stores it on the activity. For each clickable view
 * it also keeps the view here, so unbind can detach the listener later. unbind may run only once:
 * it nulls the activity's fields and removes every listener, so the views stop calling back into
 * the activity.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {


    /**
     * Held only until unbind; a null value here marks the bindings as already cleared.
     */
    private IdentityAuthenticationActivity target;
    /**
     * The clickable views are kept on this object so unbind can still reach them to remove
     * listeners after the activity's own fields are nulled.
     */
    private View viewIvPhotoF;
    private View viewIvPhotoZ;
    private View viewIvFace;
    private View viewTvNoAuthentication;
    private View viewTvSubmitCertification;

    /**
     * Uses the whole window's decor view as the lookup root, so the activity's content view must
     * already be set when this runs.
     */
    public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
    IdentityAuthenticationActivity target = this.target;
        // A second unbind call fails here, before it reaches the view references that the first
        // call already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toobar_i = null;
        target.iv_photo_f = null;
        target.iv_photo_z = null;
        target.iv_id_back = null;
        target.iv_id_font = null;
        target.iv_face = null;
        target.tv_no_authentication = null;
        target.tv_submit_certification = null;
        // Each listener is removed before its view reference is dropped; otherwise the view would
        // keep calling onClick on the released activity.
        this.viewIvPhotoF.setOnClickListener(null);
        this.viewIvPhotoF = null;
        this.viewIvPhotoZ.setOnClickListener(null);
        this.viewIvPhotoZ = null;
        this.viewIvFace.setOnClickListener(null);
        this.viewIvFace = null;
        this.viewTvNoAuthentication.setOnClickListener(null);
        this.viewTvNoAuthentication = null;
        this.viewTvSubmitCertification.setOnClickListener(null);
        this.viewTvSubmitCertification = null;
    }

    public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity target, View view) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent from the
        // layout or the view has a different type.
        target.toobar_i = Utils.findRequiredViewAsType(view, R.id.toobar_i, "field 'toobar_i'", YmToolbar.class);
        // findRequiredView followed by castView makes the same checks as findRequiredViewAsType,
        // but it also keeps the untyped view so a listener can be attached.
        View view1 = Utils.findRequiredView(view, R.id.iv_photo_f, "field 'iv_photo_f' and method 'onClick'");
        target.iv_photo_f = Utils.castView(view1, R.id.iv_photo_f, "field 'iv_photo_f'", ImageView.class);
        this.viewIvPhotoF = view1;
        // The debouncing listener ignores a click that follows too closely on one already handled,
        // so a quick double tap reaches onClick once.
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.iv_photo_z, "field 'iv_photo_z' and method 'onClick'");
        target.iv_photo_z = Utils.castView(view2, R.id.iv_photo_z, "field 'iv_photo_z'", ImageView.class);
        this.viewIvPhotoZ = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two ID-card images get no listener, so unbind only nulls their fields.
        target.iv_id_back = Utils.findRequiredViewAsType(view, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
        target.iv_id_font = Utils.findRequiredViewAsType(view, R.id.iv_id_font, "field 'iv_id_font'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.iv_face, "field 'iv_face' and method 'onClick'");
        target.iv_face = Utils.castView(view3, R.id.iv_face, "field 'iv_face'", ImageView.class);
        this.viewIvFace = view3;
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_no_authentication, "field 'tv_no_authentication' and method 'onClick'");
        target.tv_no_authentication = Utils.castView(view4, R.id.tv_no_authentication, "field 'tv_no_authentication'", TextView.class);
        this.viewTvNoAuthentication = view4;
        view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both text views share the same onClick as the image views, so the activity's handler
        // must tell all five apart by view id.
        View view5 = Utils.findRequiredView(view, R.id.tv_submit_certification, "field 'tv_submit_certification' and method 'onClick'");
        target.tv_submit_certification = Utils.castView(view5, R.id.tv_submit_certification, "field 'tv_submit_certification'", TextView.class);
        this.viewTvSubmitCertification = view5;
        view5.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
