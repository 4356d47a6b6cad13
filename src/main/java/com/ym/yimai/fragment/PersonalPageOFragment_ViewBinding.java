/*
 * Binds the views a PersonalPageOFragment needs by looking up each id under the given root view
 * and storing the result in the matching fragment field, then clears those fields again on unbind.
 * The constructor does every lookup at once. Butterknife's findRequiredViewAsType throws an
 * IllegalStateException naming the field when an id is missing or the view has another type, so
 * the layout must hold all twenty-two ids. unbind works only once per instance, because the first
 * call nulls the stored target and a second call throws.
 */
package com.ym.yimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.yimai.R;

public class PersonalPageOFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private PersonalPageOFragment target;

    /**
     * source is the root view searched for every id. The target's fields cannot be private,
     * because this class writes them directly.
     */
    public PersonalPageOFragment_ViewBinding(PersonalPageOFragment target, View source) {
        this.target = target;

        // The quoted description only feeds the exception message, so it should stay in step with
        // the field name if the field is renamed.
        target.tv_body_high = Utils.findRequiredViewAsType(source, R.id.tv_body_high, "field 'tv_body_high'", TextView.class);
        target.tv_body_weight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tv_body_weight'", TextView.class);
        target.tv_body_three_wai = Utils.findRequiredViewAsType(source, R.id.tv_body_three_wai, "field 'tv_body_three_wai'", TextView.class);
        target.tv_body_shoe_size = Utils.findRequiredViewAsType(source, R.id.tv_body_shoe_size, "field 'tv_body_shoe_size'", TextView.class);
        target.tv_body_the_book = Utils.findRequiredViewAsType(source, R.id.tv_body_the_book, "field 'tv_body_the_book'", TextView.class);
        target.tv_body_language = Utils.findRequiredViewAsType(source, R.id.tv_body_language, "field 'tv_body_language'", TextView.class);
        target.tv_body_collection_manner = Utils.findRequiredViewAsType(source, R.id.tv_body_collection_manner, "field 'tv_body_collection_manner'", TextView.class);
        // The three lists are checked against RecyclerView, so a view of another type under these
        // ids fails here rather than when the fragment first uses it.
        target.recyclerview_skill = Utils.findRequiredViewAsType(source, R.id.recyclerview_skill, "field 'recyclerview_skill'", RecyclerView.class);
        target.recyclerview_type = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerview_type'", RecyclerView.class);
        target.recyclerview_experience = Utils.findRequiredViewAsType(source, R.id.recyclerview_experience, "field 'recyclerview_experience'", RecyclerView.class);
        target.tv_performing_experience = Utils.findRequiredViewAsType(source, R.id.tv_performing_experience, "field 'tv_performing_experience'", TextView.class);
        // rl_right and iv_right are required like every other field, so both ids must exist in the
        // layout.
        target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        // The LinearLayout rows are bound separately from the TextViews inside them, so the
        // fragment holds a reference to each whole row as well as to its text.
        target.ll_acting_skills = Utils.findRequiredViewAsType(source, R.id.ll_acting_skills, "field 'll_acting_skills'", LinearLayout.class);
        target.ll_image_type = Utils.findRequiredViewAsType(source, R.id.ll_image_type, "field 'll_image_type'", LinearLayout.class);
        target.ll_performing_experience = Utils.findRequiredViewAsType(source, R.id.ll_performing_experience, "field 'll_performing_experience'", LinearLayout.class);
        target.ll_body_shoe_size = Utils.findRequiredViewAsType(source, R.id.ll_body_shoe_size, "field 'll_body_shoe_size'", LinearLayout.class);
        target.ll_body_language = Utils.findRequiredViewAsType(source, R.id.ll_body_language, "field 'll_body_language'", LinearLayout.class);
        target.ll_body_collection_manner = Utils.findRequiredViewAsType(source, R.id.ll_body_collection_manner, "field 'll_body_collection_manner'", LinearLayout.class);
        target.ll_three_wai = Utils.findRequiredViewAsType(source, R.id.ll_three_wai, "field 'll_three_wai'", LinearLayout.class);
        target.ll_body_weight = Utils.findRequiredViewAsType(source, R.id.ll_body_weight, "field 'll_body_weight'", LinearLayout.class);
        target.ll_body_high = Utils.findRequiredViewAsType(source, R.id.ll_body_high, "field 'll_body_high'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local first, so the fragment's fields can still be cleared after
        // this.target is nulled.
        PersonalPageOFragment target = this.target;
        // A second unbind on the same instance lands here, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the fragment's references to the layout's views. This
        // list must match the constructor's lookups one for one.
        target.tv_body_high = null;
        target.tv_body_weight = null;
        target.tv_body_three_wai = null;
        target.tv_body_shoe_size = null;
        target.tv_body_the_book = null;
        target.tv_body_language = null;
        target.tv_body_collection_manner = null;
        target.recyclerview_skill = null;
        target.recyclerview_type = null;
        target.recyclerview_experience = null;
        target.tv_performing_experience = null;
        target.rl_right = null;
        target.iv_right = null;
        target.ll_acting_skills = null;
        target.ll_image_type = null;
        target.ll_performing_experience = null;
        target.ll_body_shoe_size = null;
        target.ll_body_language = null;
        target.ll_body_collection_manner = null;
        target.ll_three_wai = null;
        target.ll_body_weight = null;
        target.ll_body_high = null;
    }
}
