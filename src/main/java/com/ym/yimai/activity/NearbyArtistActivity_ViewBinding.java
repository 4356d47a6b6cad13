/*
 * Connects NearbyArtistActivity's annotated fields to views found by id under a root view, and
 * sends taps on the count text and the locate button to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind nulls
 * the fields and detaches both listeners, and a second call throws.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.yimai.R;
import com.ym.yimai.amap.AMapView;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.SearchEditText;
import com.ym.yimai.widget.YmToolbar;

public class NearbyArtistActivity_ViewBinding implements Unbinder {
  private NearbyArtistActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090709;

  private View view7f090205;

  public NearbyArtistActivity_ViewBinding(NearbyArtistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearbyArtistActivity_ViewBinding(final NearbyArtistActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is not in the layout.
    target.zAmapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'zAmapView'", AMapView.class);
    target.toobar_m = Utils.findRequiredViewAsType(source, R.id.toobar_m, "field 'toobar_m'", YmToolbar.class);
    // The same view is first looked up, then cast to the field type, then kept for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_round_artist_num, "field 'tv_round_artist_num' and method 'onClick'");
    target.tv_round_artist_num = Utils.castView(view, R.id.tv_round_artist_num, "field 'tv_round_artist_num'", CssTextView.class);
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onClick'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyArtistActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zAmapView = null;
    target.toobar_m = null;
    target.tv_round_artist_num = null;
    target.et_search = null;
    target.view_line = null;
    target.iv_location = null;

    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
  }
}
