/*
 * Extends the AMap MapView so a page can drop a tracked marker, optionally play a bounce-in scale
 * on it, and move the camera to a point or zoom level. Only the most recently added marker is
 * remembered. openMarkerAnim decides whether adding a marker also animates it.
 */
package com.ym.yimai.amap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;

import androidx.annotation.DrawableRes;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图控件：在 MapView 上加了中心点标记、标记跳动效果和按点居中缩放。
 * 生命周期仍由页面调用 onCreate(Bundle) 和 destroy()。
 */
public class AMapView extends MapView {

    /**
     * Replaced on every addLatLngMarker call; earlier markers stay on the map but are no longer
     * tracked.
     */
    private Marker latLngMarker;
    private boolean openMarkerAnim;

    public AMapView(Context context) {
        super(context);
    }

    public AMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getAMap() {
        return getMap();
    }

    /**
     * 在 latLng 处加一个以 icon 为图标的标记。
     */
    public void addLatLngMarker(LatLng latLng, @DrawableRes int icon) {
        // Keeps the returned marker so that setOpenMarkerAnim can animate it later.
        latLngMarker = getAMap().addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(icon)));
        if (openMarkerAnim) {
            jump(latLngMarker);
        }
    }

    /**
     * 开启后，最近加的标记和以后加的标记都会跳动一下，默认不开启。
     */
    public void setOpenMarkerAnim(boolean open) {
        openMarkerAnim = open;
        // Turning the flag on animates the current marker at once; turning it off stops nothing
        // that is already playing.
        if (open && latLngMarker != null) {
            jump(latLngMarker);
        }
    }

    private void jump(Marker marker) {
        // Grows the marker from zero to full size on both axes over 600 ms, settling with a
        // bounce.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
        animation.setDuration(600);
        animation.setInterpolator(new BounceInterpolator());
        marker.setAnimation(animation);
        marker.startAnimation();
    }

    public void setCenterPoint(LatLonPoint point, int zoom) {
        // Converts the services LatLonPoint into a maps LatLng. moveCamera jumps there without
        // animation.
        getAMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), zoom));
    }

    public void setZoom(int zoom) {
        getAMap().moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    public void destroy() {
        // Only forwards to onDestroy; the map's other lifecycle calls stay with the page.
        onDestroy();
    }
}
