/*
 * Shows a map centred on the app-wide stored position, loads nearby users from the server page by
 * page, and puts a round avatar marker on the map for each one. initData sets up the map and
 * starts userNearby, which calls itself with the next page until an empty page comes back and then
 * posts message 9025. The handler receives that message and runs convertView, which draws the
 * markers, writes the count text and builds the list popup. A keyword search runs an asynchronous
 * POI search, and its first hit, like the locate button, goes through moveCamera, which clears the
 * map and resets currentPage before a fresh reload. Tapping a marker opens that user's page unless
 * it is the current user.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.amap.AMapView;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.CustomMarkerOptions;
import com.ym.yimai.bean.LocationBean;
import com.ym.yimai.utils.BitmapUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.CircleImageView;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.CustomPartShadowPopupView;
import com.ym.yimai.widget.SearchEditText;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialog.BaseBottomFragment;
import com.ym.yimai.widget.dialog.BottomDialog;
import com.ym.yimai.widget.dialogplus.XPopup;
import com.ym.yimai.widget.dialogplus.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for marker taps, location changes and POI search results on behalf of the map and search
 * objects it owns.
 */
public class NearbyArtistActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.mapview)
    AMapView zAmapView;
    @BindView(R.id.toobar_m)
    YmToolbar toobar_m;
    @BindView(R.id.tv_round_artist_num)
    CssTextView tv_round_artist_num;
    @BindView(R.id.et_search)
    SearchEditText et_search;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.iv_location)
    ImageView iv_location;

    private AMap aMap;
    /**
     * Centre used for every nearby-user request; replaced by the locate button and by the first
     * POI search hit.
     */
    private double latitude;
    private double longitude;
    private LatLonPoint latLonPoint;
    private UiSettings uiSettings;
    private CustomRecyclerView recyclerview;
    /**
     * Users gathered over all loaded pages; cleared only when a reload starts with bool set to
     * true.
     */
    private List<CustomMarkerOptions> beans;
    private CustomPartShadowPopupView popupView;
    /**
     * Next page to request from the server: starts at 1, goes up once per non-empty page and is
     * set back to 1 by moveCamera; doSearchQuery also uses it as the POI page number.
     */
    private int currentPage = 1;
    private BottomDialog dialog;
    private BottomDialog popupDialog;
    private String keyWord = "";

    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果

    /**
     * Created on the activity's thread, so convertView runs there even when the network callback
     * posts the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 9025 is the what-code userNearby sends once an empty page shows that every page has
            // been loaded.
            switch (msg.what) {
                // 附近用户已全部加载完成
                case 9025:
                    convertView();
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        zAmapView.onCreate(savedInstanceState);
        // Marker snippets set by convertView hold user ids, and onMarkerClick reads them back.
        zAmapView.getAMap().setOnMarkerClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_m.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardStatus(false, et_search);
                finish();
            }
        });
        toobar_m.setCenterText(getString(R.string.around_entertainers));
        // Copies the app-wide position; the locate button copies it again later.
        latitude = YmApplication.latitude;
        longitude = YmApplication.longitude;
        aMap = zAmapView.getAMap();
        uiSettings = aMap.getUiSettings();
        //在加载地图前调用。
        aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true)
                .setStyleData(Utils.getAmap(mContext, "style.data"))
                .setStyleExtraData(Utils.getAmap(mContext, "style_extra.data")));
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置手势切换3D模式是否可用。
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomPosition(2);
        zAmapView.addLatLngMarker(new LatLng(latitude, longitude), R.drawable.icon_amap);
        //开启marker跳动效果，默认false不开启
        zAmapView.setOpenMarkerAnim(true);
        latLonPoint = new LatLonPoint(latitude, longitude);
        zAmapView.setCenterPoint(latLonPoint, 16);
        zAmapView.setZoom(16);

        // Only the IME search action is handled and consumed; any other action returns false so
        // the default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setKeyboardStatus(false, et_search);
                    keyWord = et_search.getText().toString();
                    // An empty keyword starts no search and only shows a hint toast.
                    if (!TextUtils.isEmpty(keyWord)) {
                        doSearchQuery(keyWord);
                    } else {
                        showShortToast("请输入您要搜索的位置");
                    }
                    return true;
                }
                return false;
            }
        });
        // Must exist before the first request, because the success callback adds to it.
        beans = new ArrayList<>();
        // false because nothing is loaded yet, so there is nothing to clear.
        userNearby(getLatOrLot(latitude, longitude), false);
    }

    /**
     * Wraps a coordinate pair into the object that becomes the "location" value of the request
     * body and is also handed to the list popup.
     */
    private LocationBean getLatOrLot(double latitude, double longitude) {
        LocationBean bean = new LocationBean();
        bean.setLat(latitude);
        bean.setLon(longitude);
        return bean;
    }


    @Override
    public void onMyLocationChange(Location location) {

    }

    @OnClick({
            R.id.tv_round_artist_num,
            R.id.iv_location
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_round_artist_num:
                if (beans == null || beans.size() == 0) {
                    if (et_search != null) {
                        et_search.setVisibility(View.GONE);
                    }
                    showNoArtistDialog();
                } else {
                    if (popupView != null) {
                        popupView.show();
                    }
                }
                break;
            case R.id.iv_location:
                latitude = YmApplication.latitude;
                longitude = YmApplication.longitude;
                moveCamera();
                // moveCamera runs first so currentPage is back at 1 before this request uses it.
                userNearby(getLatOrLot(latitude, longitude), true);
                break;
        }
    }

    /**
     * Runs once all pages are in. For 3 users the text is round_artist_num filled with 3, and the
     * span "3" plus the individual string is coloured green. With no users it shows the empty text
     * and sheet instead. The popup is rebuilt in both cases.
     */
    private void convertView() {
        if (beans != null && beans.size() > 0) {
            String content = getString(R.string.round_artist_num, beans.size());
            tv_round_artist_num.setText(content);
            tv_round_artist_num.setTextClick(beans.size() + getString(R.string.individual), new CssTextView.OnClickSpan() {
                @Override
                public void onClick(String str) {
                }
            }, false, getColor(R.color.green_3dc));

            // One options object is shared by all avatar callbacks; each callback fills in icon,
            // position and snippet right before its own addMarker call.
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.draggable(false)
                    .setFlat(true);
            // Each avatar loads asynchronously, so markers appear in the order the images finish,
            // and a marker is added only once its image is ready.
            for (int i = 0; i < beans.size(); i++) {
                final CustomMarkerOptions item = beans.get(i);
                // A separate inflated view per user, so each avatar is drawn into its own layout
                // before fromView takes a bitmap of it.
                final View view = LayoutInflater.from(this).inflate(R.layout.item_maker, null);
                final CircleImageView imageView = view.findViewById(R.id.iv_head_amap);
                Glide.with(mContext).load(item.getAvatar()).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Scales the image to 120 by 120 before the circular crop, so every marker
                        // icon is the same size.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), BitmapUtils.ZoomBitmap(BitmapUtils.DrawableToBitmap(resource), 120, 120));
                        //true为圆形，false为圆角矩形
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                        markerOption.icon(BitmapDescriptorFactory.fromView(view));
                        markerOption.position(new LatLng(item.getLat(), item.getLon()));
                        // The snippet carries the user id that onMarkerClick sends to the profile
                        // page.
                        markerOption.snippet(item.getId());
                        // Centres the icon on the user's coordinate instead of hanging it above
                        // it.
                        markerOption.anchor(0.5f, 0.5f);
                        Marker marker = aMap.addMarker(markerOption);
                        marker.setMarkerOptions(markerOption);
                        marker.setToTop();
                        marker.startAnimation();//如若要实现一次生长动画，调用一次该方法即可；如要实现连续生长动画，可在定时器或其他回调方法中不断调用该方法
                    }
                });

            }
        } else {
            tv_round_artist_num.setText(getString(R.string.round_artist_no));
            showNoArtistDialog();
        }
        // Rebuilt after each load so the popup lists the current users and measures from the
        // current centre.
        createPopupView();
    }

    /**
     * Builds the user list popup anchored at view_line; the search box is hidden while it shows
     * and visible again after it is dismissed.
     */
    private void createPopupView() {
        popupView = (CustomPartShadowPopupView) new XPopup.Builder(mContext)
                .atView(view_line)
                .autoOpenSoftInput(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        if (et_search != null) {
                            et_search.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onShow() {
                        if (et_search != null) {
                            et_search.setVisibility(View.GONE);
                        }
                    }
                })
                .asCustom(new CustomPartShadowPopupView(mContext, beans, getLatOrLot(latitude, longitude)));
        // When the listener reports an outside touch, only the inner part is closed, and only if
        // it is currently open.
        popupView.setOutSideTouchListener(b -> {
            if (b) {
                if (popupView.popupViewIsShow()) {
                    popupView.dissPopupView();
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending 9025 message so convertView cannot run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        zAmapView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the popup showing, back first closes its inner part, or else the whole popup; super
        // is not called then, so the activity's own back handling is skipped for that press.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (popupView != null && popupView.isShow()) {
                    if (popupView.popupViewIsShow()) {
                        popupView.dissPopupView();
                    } else {
                        popupView.dismiss();
                    }
                    return false;
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 展示无艺人的弹框
     */
    private void showNoArtistDialog() {
        // A new sheet is built on each call; the search box hidden by the caller is shown again
        // through the finish listener.
        dialog = new BottomDialog();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                LinearLayout ll_search = v.findViewById(R.id.ll_search);
                ll_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissDialogFragment();
                        }
                    }
                });
            }
        });
        dialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {
                if (et_search != null) {
                    et_search.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.setLayoutRes(R.layout.layout_bottom_no_artist);
        dialog.setDimAmount(0.5f);            // 设置背景色暗淡程度
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);      // 点外边取消
        dialog.show();
    }

    /**
     * 缩放地图使其适应
     */
    public void zoomToSpanWithCenter() {
        // Only acts when more than one user is loaded. For each pair of neighbours it adds both
        // points, plus a padding point when the first lies north of the second (latitude 30.2 vs
        // 30.0 gives 30.4) or east of it (longitude 120.5 vs 120.0 gives 120.55). It then moves
        // the camera to bounds mirrored around an averaged centre, so the bounds from the last
        // pair set the final view.
        List<LatLng> points = new ArrayList<LatLng>();
        // Declared outside the loop, so once a padding point is set it is added again for later
        // pairs, and points keeps growing across pairs.
        LatLng latLng = null;
        LatLng latLng1 = null;
        if (beans != null && beans.size() > 1) {
            for (int i = 0; i < beans.size(); i++) {
                LatLng startPoint, endPoint;
                startPoint = new LatLng(beans.get(i).getLat(), beans.get(i).getLon());
                if (i < beans.size() - 1) {
                    endPoint = new LatLng(beans.get(i + 1).getLat(), beans.get(i + 1).getLon());

                    if (startPoint.latitude > endPoint.latitude) {
                        latLng = new LatLng((Math.max(startPoint.latitude, endPoint.latitude) + Math.abs(startPoint.latitude - endPoint.latitude)), startPoint.longitude);
                    }
                    if (startPoint.longitude > endPoint.longitude) {
                        latLng1 = new LatLng(startPoint.latitude, (Math.max(startPoint.longitude, endPoint.longitude) + Math.abs(startPoint.longitude - endPoint.longitude) / 10));
                    }

                    points.add(startPoint);
                    points.add(endPoint);
                    if (latLng != null) {
                        points.add(latLng);
                    }
                    if (latLng1 != null) {
                        points.add(latLng1);
                    }
                    // The centre averages this pair's points and padding points, but divides by
                    // the size of the whole growing list.
                    LatLngBounds latLngBounds = getLatLngBounds(new LatLng((endPoint.latitude + startPoint.latitude + (latLng != null ? latLng.latitude : 0) + (latLng1 != null ? latLng1.latitude : 0)) / points.size(),
                            (endPoint.longitude + startPoint.longitude + (latLng != null ? latLng.longitude : 0) + (latLng1 != null ? latLng1.longitude : 0)) / points.size()), points);
                    //为了能够实现在数学坐标系中（以原点做对称中心）的任意点都能实现以中心对称，所以把数学坐标系的原点置为要对称的中心。
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 16));
                }
            }
        }
    }

    /**
     * Mirrors each point through the centre and includes both, so the centre sits in the middle of
     * the box; for centre (30, 120) and point (30.1, 120.2) the mirror is (29.9, 119.8). With a
     * null centre no points are included.
     */
    private LatLngBounds getLatLngBounds(LatLng centerpoint, List<LatLng> list) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (centerpoint != null) {
            for (int i = 0; i < list.size(); i++) {
                LatLng child = list.get(i);
                // 根据到中心点距离，得出中心点的另外一点。那么对于中心点来说，这两个点就是对称点了。
                LatLng fartherest = new LatLng(centerpoint.latitude * 2.0 - child.latitude,
                        centerpoint.longitude * 2.0 - child.longitude);

                b.include(child);// 包含实际的值。
                b.include(fartherest);// 包含臆想出来的对称点。
            }
        }
        return b.build();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 表示搜索成功
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results from an older query are ignored, so only the latest search moves the
                // map.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> res = poiResult.getPois();// 取得搜索到的poiitems有多少页
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    List<String> keywordsSuggestions = poiResult.getSearchSuggestionKeywords();// 当搜索不到poiitem数据时，会返回一些推荐的关键字
                    // Only the first POI is used; a successful search with no POIs does nothing
                    // and shows no toast.
                    if (res != null && res.size() > 0) {
                        LatLonPoint point = res.get(0).getLatLonPoint();
                        longitude = point.getLongitude();
                        latitude = point.getLatitude();
                        moveCamera();
                        // true clears the old users, since moveCamera has also cleared their
                        // markers from the map.
                        userNearby(getLatOrLot(latitude, longitude), true);
                    }
                }
            } else {
                showShortToast("无搜索结果");
            }
        } else {
            showShortToast("无搜索结果");
        }
    }

    /**
     * Recentres at zoom 16 on the current latitude and longitude. clear removes every marker,
     * including the avatars, so the own-position marker is added again. currentPage goes back to 1
     * so the next userNearby call starts from the first page.
     */
    private void moveCamera() {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(latitude, longitude),
                        16f, 0, 0));
        zAmapView.getAMap().moveCamera(cameraUpdate);
        zAmapView.getAMap().clear();
        uiSettings.setZoomPosition(2);
        zAmapView.addLatLngMarker(new LatLng(latitude, longitude),
                R.drawable.icon_amap);
        //开启marker跳动效果，默认false不开启
        zAmapView.setOpenMarkerAnim(true);
        latLonPoint = new LatLonPoint(latitude, longitude);
        zAmapView.setCenterPoint(latLonPoint, 16);
        zAmapView.setZoom(16);
        currentPage = 1;
    }


    /**
     * 键盘上的搜索键触发该方法进入搜索流程。
     *
     * @param searchkey 要搜索的位置关键字
     */
    protected void doSearchQuery(String searchkey) {
        // Kept in the query field so onPoiSearched can match the result to this request; an empty
        // type and city are passed.
        query = new PoiSearch.Query(searchkey, "", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping your own avatar does nothing; any other snippet opens that user's profile.
        if (!marker.getSnippet().equals(YmApplication.userId)) {
            Intent intent = new Intent(mContext, PersonalPageNewOActivity.class);
            intent.putExtra("userId", marker.getSnippet());
            startActivity(intent);
        }
        // Returning true marks the tap as handled, so the map's default marker tap handling is
        // skipped.
        return true;
    }

    /**
     * 分页查询附近的用户，直到没有更多数据
     *
     * @param location 客户端的地理位置
     */
    private void userNearby(LocationBean location, boolean bool) {
        // The body is sent as JSON with keys page, profile_completeness and location, for example
        // page 1 with the current centre.
        Map map = new HashMap();
        //请求的页码，从1开始递增
        map.put("page", currentPage);
        //资料完整度
        map.put("profile_completeness", 2);
        //客户端的地理位置
        map.put("location", location);
        PostRequest ps = (PostRequest) RxHttpUtils.post(YmApi.userFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));
        ps.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Only logs, so the chain stops, no 9025 is sent, and the previous markers and
                // count stay as they were.
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                String responData = stringCacheResult.data;
                JSONObject object = JSON.parseObject(responData);
                int status = object.getInteger("code");
                if (200 == status) {
                    List<CustomMarkerOptions> bean = JSON.parseArray(object.getString("data"), CustomMarkerOptions.class);
                    // Only the first call of a reload passes true; the calls that fetch further
                    // pages pass false, so earlier pages are kept.
                    if (bool) {
                        beans.clear();
                    }
                    // Three full pages followed by an empty one mean four requests in all, with
                    // currentPage ending at 4 before 9025 is posted.
                    if (bean.size() != 0) {
                        beans.addAll(bean);
                        currentPage++;
                        // Later pages use the latitude and longitude fields as they are when the
                        // request is sent, not the location argument.
                        userNearby(getLatOrLot(latitude, longitude), false);
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(9025);
                        }
                    }
                } else if (1002 == status) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Logger.d(object.getString("msg"));
                }
            }
        });
    }

}
