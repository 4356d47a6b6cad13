/*
 * Binds the profile-record screen's views from a root view into the activity's fields. It sends
 * clicks on the head portrait, save, permanent address, gender, date of birth and
 * collection-manner rows to the activity's single onClick(View). All binding happens in the
 * constructor, and unbind() undoes it once by nulling the fields and detaching the six listeners.
 * Views that need a listener are also kept in private fields here, so unbind() can still remove
 * those listeners after the activity's fields are cleared.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.widget.YmToolbar;

public class PersonRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state guards against a second unbind().
   */
  private PersonRecordActivity target;

  private View rlHeadPortraitView;

  private View tvSaveView;

  private View rlPermanentAddressView;

  private View rlGenderView;

  private View rlDateOfBirthView;

  private View rlCollectionMannerView;

  public PersonRecordActivity_ViewBinding(PersonRecordActivity target) {
    // The search root is the window's decor view, so call this after the content view is set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PersonRecordActivity_ViewBinding(final PersonRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw an IllegalStateException
    // with the quoted field description, which fails the whole bind.
    target.ym_toobar = Utils.findRequiredViewAsType(source, R.id.ym_toobar, "field 'ym_toobar'", YmToolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_head_portrait, "field 'rl_head_portrait' and method 'onClick'");
    target.rl_head_portrait = Utils.castView(view, R.id.rl_head_portrait, "field 'rl_head_portrait'", RelativeLayout.class);
    rlHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_stage_name = Utils.findRequiredViewAsType(source, R.id.rl_stage_name, "field 'rl_stage_name'", RelativeLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.et_des = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'et_des'", EditText.class);
    target.tv_manner = Utils.findRequiredViewAsType(source, R.id.tv_manner, "field 'tv_manner'", TextView.class);
    target.et_stage_name = Utils.findRequiredViewAsType(source, R.id.et_stage_name, "field 'et_stage_name'", EditText.class);
    // The field name and the layout id differ: et_collection_price is filled from the view with id
    // et_money, so renaming either side must keep this pairing.
    target.et_collection_price = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_collection_price'", EditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // Each listener goes through the debouncing wrapper, which drops rapid repeat clicks, and
    // passes the clicked view on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_permanent_address = Utils.findRequiredViewAsType(source, R.id.tv_permanent_address, "field 'tv_permanent_address'", TextView.class);
    target.tv_date_of_birth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'tv_date_of_birth'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_permanent_address, "field 'rl_permanent_address' and method 'onClick'");
    target.rl_permanent_address = Utils.castView(view, R.id.rl_permanent_address, "field 'rl_permanent_address'", RelativeLayout.class);
    rlPermanentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
    target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date_of_birth, "field 'rl_date_of_birth' and method 'onClick'");
    target.rl_date_of_birth = Utils.castView(view, R.id.rl_date_of_birth, "field 'rl_date_of_birth'", RelativeLayout.class);
    rlDateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.iv_birth = Utils.findRequiredViewAsType(source, R.id.iv_birth, "field 'iv_birth'", ImageView.class);
    // This row has only a click handler and no activity field, so it is kept solely in
    // rlCollectionMannerView and nothing on the activity is nulled for it in unbind().
    view = Utils.findRequiredView(source, R.id.rl_collection_manner, "method 'onClick'");
    rlCollectionMannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonRecordActivity target = this.target;
    // Fails on repeat calls, since target is cleared on the next line before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block all the activity's view fields are null, so code that reaches them after
    // unbind() sees null.
    target.ym_toobar = null;
    target.rl_head_portrait = null;
    target.rl_stage_name = null;
    target.ll_root = null;
    target.et_des = null;
    target.tv_manner = null;
    target.et_stage_name = null;
    target.et_collection_price = null;
    target.scrollview = null;
    target.tv_save = null;
    target.tv_gender = null;
    target.tv_permanent_address = null;
    target.tv_date_of_birth = null;
    target.iv_header = null;
    target.rl_permanent_address = null;
    target.rl_gender = null;
    target.rl_date_of_birth = null;
    target.iv_gender = null;
    target.iv_birth = null;

    // Listener removal comes after the fields are nulled and uses this class's own references,
    // which is why the clickable views were stored separately.
    rlHeadPortraitView.setOnClickListener(null);
    rlHeadPortraitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlPermanentAddressView.setOnClickListener(null);
    rlPermanentAddressView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlDateOfBirthView.setOnClickListener(null);
    rlDateOfBirthView = null;
    rlCollectionMannerView.setOnClickListener(null);
    rlCollectionMannerView = null;
  }
}
