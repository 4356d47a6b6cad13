/*
 * Wires ApplyNoticeActivity's views to their layout ids and sends taps on four of them (the apply
 * button, video area, sign row and image) to the activity's onClick(View). Each required lookup
 * fails if the id is missing or the view has the wrong type, so the layout and the field types
 * must stay in step. unbind nulls every field and detaches the four listeners through the views
 * held in this object.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.FlowLayout;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

public class ApplyNoticeActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which marks the binding as spent.
     */
    private ApplyNoticeActivity target;
    /**
     * The four clickable views are held here, apart from the activity's fields, so unbind can
     * still reach them after it has nulled those fields.
     */
    private View tvApplyView;
    private View rlVideoView;
    private View llSignView;
    private View ivImageView;

    public ApplyNoticeActivity_ViewBinding(ApplyNoticeActivity target) {
        // Resolves every id under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ApplyNoticeActivity target = this.target;
        // Guards against a second unbind; the target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here are the same set bound in the constructor, so a new binding must
        // be added in both places.
        target.toobar_e = null;
        target.flowlayout = null;
        target.et_tax_income = null;
        target.rl_tax_income = null;
        target.ll_flow = null;
        target.ll_notice_remuneration = null;
        target.tv_remuneration = null;
        target.tv_apply = null;
        target.rl_video = null;
        target.rl_add_video = null;
        target.ll_sign = null;
        target.tv_sign = null;
        target.iv_sign = null;
        target.iv_head = null;
        target.iv_image = null;
        target.ll_image_add = null;
        target.tv_quarter_name = null;
        target.tv_recruitment_jobs = null;
        target.tv_quarter_num = null;
        target.tv_money = null;
        target.tv_workplace = null;
        target.tv_working_time = null;
        target.tv_name = null;
        target.tv_audition_requirements = null;
        target.tv_page_integrit = null;
        target.tv_grade = null;
        target.tv_grade_des = null;
        target.tv_tips = null;
        target.view_remuneration = null;

        // Listeners are detached through the views kept in this object, since the activity's
        // fields were just nulled.
        this.tvApplyView.setOnClickListener(null);
        this.tvApplyView = null;
        this.rlVideoView.setOnClickListener(null);
        this.rlVideoView = null;
        this.llSignView.setOnClickListener(null);
        this.llSignView = null;
        this.ivImageView.setOnClickListener(null);
        this.ivImageView = null;

    }

    public ApplyNoticeActivity_ViewBinding(final ApplyNoticeActivity target, View source) {
        this.target = target;

        // Views without click handlers are looked up and cast in a single call.
        target.toobar_e = Utils.findRequiredViewAsType(source, R.id.toobar_e, "field 'toobar_e'", YmToolbar.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
        target.et_tax_income = Utils.findRequiredViewAsType(source, R.id.et_tax_income, "field 'et_tax_income'", EditText.class);
        target.rl_tax_income = Utils.findRequiredViewAsType(source, R.id.rl_tax_income, "field 'rl_tax_income'", LinearLayout.class);
        target.ll_flow = Utils.findRequiredViewAsType(source, R.id.ll_flow, "field 'll_flow'", LinearLayout.class);
        target.ll_notice_remuneration = Utils.findRequiredViewAsType(source, R.id.ll_notice_remuneration, "field 'll_notice_remuneration'", LinearLayout.class);
        target.tv_remuneration = Utils.findRequiredViewAsType(source, R.id.tv_remuneration, "field 'tv_remuneration'", TextView.class);

        // For clickable views the lookup and the cast are split, so the uncast View can be kept
        // for unbind and given the listener.
        View tvApplyView = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
        target.tv_apply = Utils.castView(tvApplyView, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        this.tvApplyView = tvApplyView;
        // The listener is debounced, so rapid repeat taps are dropped rather than reaching onClick
        // twice.
        tvApplyView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Uses the same pattern and the same onClick(View) as the apply button, so the handler has
        // to tell the views apart by id.
        View rlVideoView = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onClick'");
        target.rl_video = Utils.castView(rlVideoView, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        this.rlVideoView = rlVideoView;
        rlVideoView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rl_add_video = Utils.findRequiredViewAsType(source, R.id.rl_add_video, "field 'rl_add_video'", RelativeLayout.class);

        View llSignView = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'onClick'");
        // ll_sign is bound as a RelativeLayout, so the view at this id must be one.
        target.ll_sign = Utils.castView(llSignView, R.id.ll_sign, "field 'll_sign'", RelativeLayout.class);
        this.llSignView = llSignView;
        llSignView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);

        // The image is the fourth clickable view and also goes to the shared onClick.
        View ivImageView = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
        target.iv_image = Utils.castView(ivImageView, R.id.iv_image, "field 'iv_image'", ImageView.class);
        this.ivImageView = ivImageView;
        ivImageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ll_image_add = Utils.findRequiredViewAsType(source, R.id.ll_image_add, "field 'll_image_add'", LinearLayout.class);
        target.tv_quarter_name = Utils.findRequiredViewAsType(source, R.id.tv_quarter_name, "field 'tv_quarter_name'", TextView.class);
        target.tv_recruitment_jobs = Utils.findRequiredViewAsType(source, R.id.tv_recruitment_jobs, "field 'tv_recruitment_jobs'", TextView.class);
        target.tv_quarter_num = Utils.findRequiredViewAsType(source, R.id.tv_quarter_num, "field 'tv_quarter_num'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'tv_workplace'", TextView.class);
        target.tv_working_time = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Requires the custom LastLineSpaceTextView type at this id in the layout.
        target.tv_audition_requirements = Utils.findRequiredViewAsType(source, R.id.tv_audition_requirements, "field 'tv_audition_requirements'", LastLineSpaceTextView.class);
        target.tv_page_integrit = Utils.findRequiredViewAsType(source, R.id.tv_page_integrit, "field 'tv_page_integrit'", TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        target.tv_grade_des = Utils.findRequiredViewAsType(source, R.id.tv_grade_des, "field 'tv_grade_des'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        // Bound as a plain View with no cast, so any view type at this id is accepted.
        target.view_remuneration = Utils.findRequiredView(source, R.id.view_remuneration, "field 'view_remuneration'");
    }


}
