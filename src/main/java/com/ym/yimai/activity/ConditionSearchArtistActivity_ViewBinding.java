/*
 * Binds the views of a ConditionSearchArtistActivity layout to the activity's fields and connects
 * four filter rows (sort, city, gender, age) to its onClick, then undoes all of this in unbind.
 * The constructor looks up each view by id under a root view, and a missing view or a wrong type
 * throws with the given description. The four clickable rows are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind may run only once, and afterwards every
 * bound field of the activity is null.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.SearchEditText;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

public class ConditionSearchArtistActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where it is set to null; a null value marks the bindings as cleared, so a
     * second unbind throws.
     */
    private ConditionSearchArtistActivity target;

    /**
     * These copies live apart from the activity's fields, so unbind can still reach the rows and
     * remove their listeners after it has nulled the activity's references.
     */
    private View sortClickView;
    private View cityClickView;
    private View genderClickView;
    private View ageClickView;


    /**
     * Takes the window's decor view as the lookup root, so the activity's content must already be
     * set before this runs, or the required lookups throw.
     */
    public ConditionSearchArtistActivity_ViewBinding(ConditionSearchArtistActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public ConditionSearchArtistActivity_ViewBinding(final ConditionSearchArtistActivity target, View source) {
        super();

        this.target = target;

        // Reused for each clickable row: the row is fetched once as a plain View, cast into its
        // typed field, stored here, and given a listener.
        View view;
        target.ym_toobar_c = Utils.findRequiredViewAsType(source, R.id.ym_toobar_c, "field 'ym_toobar_c'", YmToolbar.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", CustomRecyclerView.class);
        // The description names both the field and the method, so the error for a missing rl_sort
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort' and method 'onClick'");
        target.rl_sort = Utils.castView(view, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
        sortClickView = view;
        // The debouncing listener forwards only to doClick and drops rapid repeat clicks. All four
        // rows call the same target.onClick, which must tell them apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'onClick'");
        target.rl_city = Utils.castView(view, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
        cityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.iv_city = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'iv_city'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
        target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
        genderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_age, "field 'rl_age' and method 'onClick'");
        target.rl_age = Utils.castView(view, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
        ageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
    }


    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method can still null
        // the activity's references.
        ConditionSearchArtistActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ym_toobar_c = null;
        target.et_search = null;
        target.rl_search = null;
        target.iv_no_data = null;
        target.recyclerview = null;
        target.rl_sort = null;
        target.tv_sort = null;
        target.iv_sort = null;
        target.rl_city = null;
        target.tv_city = null;
        target.iv_city = null;
        target.rl_gender = null;
        target.tv_gender = null;
        target.iv_gender = null;
        target.rl_age = null;
        target.tv_age = null;
        target.iv_age = null;

        // Clearing the listener stops the row from holding the anonymous listener, which itself
        // refers to the activity.
        this.sortClickView.setOnClickListener(null);
        this.sortClickView = null;

        this.cityClickView.setOnClickListener(null);
        this.cityClickView = null;

        this.genderClickView.setOnClickListener(null);
        this.genderClickView = null;

        this.ageClickView.setOnClickListener(null);
        this.ageClickView = null;
    }

}
