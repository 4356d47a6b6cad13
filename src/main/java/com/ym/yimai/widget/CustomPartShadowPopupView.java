/*
 * A drop-down popup listing nearby users, with four filter tabs for sort, city, gender and age
 * above the list. onCreate binds the views, builds one sub-popup per tab and then sets up the
 * adapter. Picking a value in a sub-popup stores it in a field, resets the page to 1 and calls
 * getUserNearby(1). getUserNearby POSTs all current filters as JSON and puts the parsed users into
 * the adapter. Pull-to-refresh calls it with 2, and load-more calls it with 3 after advancing the
 * page. Empty or failed results swap the list for a no-data image.
 */
package com.ym.yimai.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.PersonalPageNewActivity;
import com.ym.yimai.activity.PersonalPageNewOActivity;
import com.ym.yimai.adapter.NearbyArtistAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ToastUtils;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.CustomMarkerOptions;
import com.ym.yimai.bean.LocationBean;
import com.ym.yimai.bean.PopupBean;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialogplus.XPopup;
import com.ym.yimai.widget.dialogplus.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The four sub-popup fields are null until onCreate runs, so onClick, popupViewIsShow and
 * dissPopupView must not be called before it.
 */
@SuppressLint("ViewConstructor")
public class CustomPartShadowPopupView extends PartShadowPopupView {
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_city)
    ImageView iv_city;

    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;

    @BindView(R.id.rl_age)
    RelativeLayout rl_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_age)
    ImageView iv_age;

    private Context context;
    /**
     * One-based page index sent to the server; filter changes and refresh set it to 1, load-more
     * adds 1 before requesting.
     */
    private int currentPage = 1;
    private NearbyArtistAdapter adapter;
    /**
     * The list handed to the adapter and indexed by the item-click listener; the constructor
     * replaces this empty default with the caller's list.
     */
    private List<CustomMarkerOptions> beans = new ArrayList<>();
    /**
     * Set from the city sub-popup; while null or empty the request carries no city key at all.
     */
    private String cityCode;
    /**
     * gender and sort_by start at 0 and are sent as-is; 1 and 100 are the age defaults, which the
     * age label treats as no limit.
     */
    private int gender, sort_by, minAges = 1, maxAges = 100;

    private PSortShadowPopupView sortShadowPopupView;
    private PCityShadowPopupView cityShadowPopupView;
    private PSexShadowPopupView sexShadowPopupView;
    private PNAgeShadowPopupView ageShadowPopupView;

    /**
     * May be null, in which case the request omits the location key.
     */
    private LocationBean locationBean;

    public CustomPartShadowPopupView(Context context, List<CustomMarkerOptions> beans, LocationBean locationBean) {
        super(context);
        this.context = context;
        this.locationBean = locationBean;
        this.beans = beans;
    }

    /**
     * Fetches the top tags with a GET; a reply whose code is 200 has its data.tags array parsed
     * into PopupBean objects, any other code shows the server's msg as a toast, and a transport
     * error toasts the exception message.
     */
    private void getTagsData() {
        GetRequest post = RxHttpUtils.get(YmApi.tagsTopByUserType);
        post.baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        ToastUtils.showShortToast(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            List<PopupBean> beans = JSON.parseArray(object.getString("tags"), PopupBean.class);
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showShortToast(context, msg);
                        }
                    }
                });
    }

    /**
     * dataType tells the callback what the request is for, by the callers in this class: 1 is a
     * filter change, 2 a pull-to-refresh and 3 a load-more page.
     */
    private void getUserNearby(int dataType) {
        Map<String, Object> map = new HashMap<>();
        // With all defaults the body is page 1, age_range "1-100", gender 0, sort_by 0 and
        // profile_completeness 2, plus location when one was given.
        map.put("page", currentPage);
        if (!TextUtils.isEmpty(cityCode)) {//	城市编码
            map.put("city", cityCode);
        }
        // Built as "min-max", e.g. minAges 18 and maxAges 30 give "18-30".
        map.put("age_range", minAges + "-" + maxAges);//	年龄范围 框的范围
        map.put("gender", gender);
        map.put("sort_by", sort_by);
        if (locationBean != null) {
            // The bean is put in as an object, so JSON.toJSONString serialises it as a nested JSON
            // object in the body.
            map.put("location", locationBean);
        }
        map.put("profile_completeness", 2);

        PostRequest post = RxHttpUtils.post(YmApi.userFilter);
        // The map is sent as a JSON request body against the BaseCommand base URL.
        post.baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        // Only a refresh stops the refresh indicator; every other kind, including
                        // a filter change, completes the load-more footer. The no-data image is
                        // then shown in every case, hiding the list even when earlier pages were
                        // loaded.
                        if (2 == dataType) {
                            recyclerview.setRefreshing(false);
                        } else {
                            recyclerview.loadMoreComplete();
                        }
                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // The users are the whole "data" array of the reply, each mapped onto
                            // CustomMarkerOptions.
                            List<CustomMarkerOptions> beans = JSON.parseArray(jsonObject.getString("data"), CustomMarkerOptions.class);
                            // For a filter change the adapter contents are replaced rather than
                            // appended, because the page was reset to 1.
                            if (1 == dataType) {
                                if (beans == null || beans.size() == 0) {
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(beans);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (2 == dataType) {
                                if (beans == null || beans.size() == 0) {
                                    setVisibility(false);
                                } else {
                                    // Refresh replaces the contents in the same way as a filter
                                    // change and then stops the refresh indicator.
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(beans);
                                    adapter.notifyDataSetChanged();
                                    recyclerview.setRefreshing(false);
                                }
                            } else {
                                // Load-more appends. A page of fewer than 10 items is treated as
                                // the last one: 7 items calls loadMoreEnd, while 10 calls
                                // loadMoreComplete so another page can be requested.
                                adapter.addData(beans);
                                adapter.notifyDataSetChanged();
                                if (beans == null || beans.size() == 0 || beans.size() < 10) {
                                    recyclerview.loadMoreEnd();
                                } else {
                                    recyclerview.loadMoreComplete();
                                }
                            }
                        } else {
                            // Any reply code other than 200 only logs msg and shows the no-data
                            // image, whatever the dataType.
                            String msg = jsonObject.getString("msg");
                            Logger.d(msg);
                            setVisibility(false);
                        }
                    }
                });
    }

    /**
     * Creates the adapter over beans and registers the refresh, load-more and item-click
     * listeners; it uses recyclerview, so it has to run after the views are bound.
     */
    private void setAdapter() {
        adapter = new NearbyArtistAdapter(context, beans);
        recyclerview.setAdapter(adapter);

        recyclerview.setOnLoadMoreListener(()->{
            Logger.d("onLoadMore");
            currentPage += 1;
            getUserNearby(3);
        });

        recyclerview.setOnRefreshListener(()->{
            Logger.d("onRefresh");
            currentPage = 1;
            getUserNearby(2);
        });

        adapter.setItemListener((v, pos) -> {
            if (beans == null) {
                return;
            }

            Intent intent;
            // Tapping the current user's own entry opens PersonalPageNewActivity without extras;
            // any other entry opens PersonalPageNewOActivity with that user's id in the "userId"
            // extra.
            if (YmApplication.userId.equals(beans.get(pos).getId())) {
                intent = new Intent(context, PersonalPageNewActivity.class);
            } else {
                intent = new Intent(context, PersonalPageNewOActivity.class);
                intent.putExtra("userId", beans.get(pos).getId());
            }
            // The popup must be built with an Activity context, because the cast runs before the
            // null check.
            Activity activity = (Activity) context;
            if (activity != null) {
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 切换菜单时状态改变
     */
    private void setChoiceStatus(int choice, boolean isShow) {
        // choice 1 is sort, 2 city, 3 gender and 4 age. The chosen tab turns purple with an up
        // arrow when isShow is true, and gray with a down arrow otherwise. Every other tab is
        // reset to gray with a down arrow, so at most one tab is highlighted; any other choice
        // value changes nothing.
        if (1 == choice) {
            if (isShow) {
                tv_sort.setTextColor(context.getColor(R.color.purple));
                iv_sort.setImageDrawable(context.getDrawable(R.drawable.icon_up_o));
            } else {
                tv_sort.setTextColor(context.getColor(R.color.gray_666));
                iv_sort.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            }
            tv_city.setTextColor(context.getColor(R.color.gray_666));
            iv_city.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            tv_age.setTextColor(context.getColor(R.color.gray_666));
            iv_age.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            tv_gender.setTextColor(context.getColor(R.color.gray_666));
            iv_gender.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
        } else if (2 == choice) {
            tv_sort.setTextColor(context.getColor(R.color.gray_666));
            iv_sort.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));

            if (isShow) {
                tv_city.setTextColor(context.getColor(R.color.purple));
                iv_city.setImageDrawable(context.getDrawable(R.drawable.icon_up_o));
            } else {
                tv_city.setTextColor(context.getColor(R.color.gray_666));
                iv_city.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            }
            tv_age.setTextColor(context.getColor(R.color.gray_666));
            iv_age.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            tv_gender.setTextColor(context.getColor(R.color.gray_666));
            iv_gender.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
        } else if (3 == choice) {
            tv_city.setTextColor(context.getColor(R.color.gray_666));
            iv_city.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            tv_sort.setTextColor(context.getColor(R.color.gray_666));
            iv_sort.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            if (isShow) {
                tv_gender.setTextColor(context.getColor(R.color.purple));
                iv_gender.setImageDrawable(context.getDrawable(R.drawable.icon_up_o));
            } else {
                tv_gender.setTextColor(context.getColor(R.color.gray_666));
                iv_gender.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            }
            tv_age.setTextColor(context.getColor(R.color.gray_666));
            iv_age.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
        } else if (4 == choice) {
            tv_sort.setTextColor(context.getColor(R.color.gray_666));
            iv_sort.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            tv_city.setTextColor(context.getColor(R.color.gray_666));
            iv_city.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            tv_gender.setTextColor(context.getColor(R.color.gray_666));
            iv_gender.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            if (isShow) {
                tv_age.setTextColor(context.getColor(R.color.purple));
                iv_age.setImageDrawable(context.getDrawable(R.drawable.icon_up_o));
            } else {
                tv_age.setTextColor(context.getColor(R.color.gray_666));
                iv_age.setImageDrawable(context.getDrawable(R.drawable.icon_down_o));
            }
        }
    }

    /**
     * An overload taking a boolean, distinct from View.setVisibility(int). It shows either the
     * list or the no-data image, never both.
     */
    private void setVisibility(boolean isShow) {
        if (isShow) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        // The base popup inflates this layout, so it must contain every id that the binding looks
        // up.
        return R.layout.item_dropdown_menu;
    }

    @OnClick({R.id.rl_sort,R.id.rl_city,R.id.rl_gender,R.id.rl_age})
    public void onClick(View view) {
        // Each tab toggles its own sub-popup: a showing one is dismissed and un-highlighted,
        // otherwise it is shown anchored to the tapped tab through a fresh builder that reuses the
        // same popup instance. Opening one tab does not dismiss another open sub-popup; only the
        // other tabs' highlights are reset.
        switch (view.getId()) {
            case R.id.rl_sort:
                if (sortShadowPopupView.isShow()) {
                    sortShadowPopupView.dismiss();
                    setChoiceStatus(1, false);
                } else {
                    new XPopup.Builder(context).atView(view).asCustom(sortShadowPopupView).show();
                    setChoiceStatus(1, true);
                }
                break;
            case R.id.rl_city:
                if (cityShadowPopupView.isShow()) {
                    cityShadowPopupView.dismiss();
                    setChoiceStatus(2, false);
                } else {
                    new XPopup.Builder(context).atView(view).asCustom(cityShadowPopupView).show();
                    setChoiceStatus(2, true);
                }
                break;
            case R.id.rl_gender:
                if (sexShadowPopupView.isShow()) {
                    sexShadowPopupView.dismiss();
                    setChoiceStatus(3, false);
                } else {
                    new XPopup.Builder(context).atView(view).asCustom(sexShadowPopupView).show();
                    setChoiceStatus(3, true);
                }
                break;
            case R.id.rl_age:
                if (ageShadowPopupView.isShow()) {
                    ageShadowPopupView.dismiss();
                    setChoiceStatus(4, false);
                } else {
                    new XPopup.Builder(context).atView(view).asCustom(ageShadowPopupView).show();
                    setChoiceStatus(4, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first, since every later step here touches bound views.
        ButterKnife.bind(this);
        recyclerview.setLayoutManager(new WLinearLayoutManager(context, WLinearLayoutManager.VERTICAL, false));

        sortShadowPopupView = new PSortShadowPopupView(context);
        sortShadowPopupView.setItemClickListener((position, text) -> {
            tv_sort.setText(text);
            // The sort value sent to the server is the index of the chosen item.
            sort_by = position;
            currentPage = 1;
            getUserNearby(1);
            sortShadowPopupView.dismiss();
            setChoiceStatus(1, false);
        });
        // A touch outside the sub-popup only resets this tab's highlight.
        sortShadowPopupView.setOutSideTouchListener(isOutSide -> {
            if (isOutSide) {
                setChoiceStatus(1, false);
            }
        });

        cityShadowPopupView = new PCityShadowPopupView(context);
        cityShadowPopupView.setItemClickListener((position, text) -> {
            tv_city.setText(text);
            currentPage = 1;
            // The city sub-popup passes a String as its first argument, and that String is stored
            // as the city code.
            cityCode = position;
            getUserNearby(1);
            cityShadowPopupView.dismiss();
            setChoiceStatus(2, false);
        });
        cityShadowPopupView.setOutSideTouchListener(isOutSide -> {
            if (isOutSide) {
                setChoiceStatus(2, false);
            }
        });

        sexShadowPopupView = new PSexShadowPopupView(context);
        sexShadowPopupView.setItemClickListener((position, text) -> {
            tv_gender.setText(text);
            gender = position;
            currentPage = 1;
            getUserNearby(1);
            sexShadowPopupView.dismiss();
            setChoiceStatus(3, false);
        });
        sexShadowPopupView.setOutSideTouchListener(isOutSide -> {
            if (isOutSide) {
                setChoiceStatus(3, false);
            }
        });

        ageShadowPopupView = new PNAgeShadowPopupView(context);
        ageShadowPopupView.setAffirmListener((min, max) -> {
            // The default range 1 to 100 is labelled as unlimited; otherwise, for example, min 18
            // and max 30 are shown as "18岁一30岁".
            if (min == 1 && max == 100) {
                tv_age.setText(context.getString(R.string.height_unlimited));
            } else {
                tv_age.setText(min + "岁一" + max + "岁");
            }
            currentPage = 1;
            minAges = min;
            maxAges = max;
            getUserNearby(1);
            ageShadowPopupView.dismiss();
            setChoiceStatus(4, false);
        });
        ageShadowPopupView.setOutSideTouchListener(isOutSide -> {
            if (isOutSide) {
                setChoiceStatus(4, false);
            }
        });

        setAdapter();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Logger.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected void onShow() {
        super.onShow();
        Logger.e("tag", "CustomPartShadowPopupView onShow");
    }

    public boolean popupViewIsShow() {
        // True when any one of the four sub-popups is currently showing.
        if (sortShadowPopupView.isShow() || cityShadowPopupView.isShow() || sexShadowPopupView.isShow() || ageShadowPopupView.isShow()) {
            return true;
        } else {
            return false;
        }
    }

    public void dissPopupView() {
        // Only resets the tab highlight of each sub-popup that is showing; none of them is
        // dismissed here.
        if (sortShadowPopupView.isShow()) {
            setChoiceStatus(1, false);
        }
        if (cityShadowPopupView.isShow()) {
            setChoiceStatus(2, false);
        }
        if (sexShadowPopupView.isShow()) {
            setChoiceStatus(3, false);
        }
        if (ageShadowPopupView.isShow()) {
            setChoiceStatus(4, false);
        }
    }

    /**
     * @Description :软件盘的显示 和隐藏
     * @param status true 显示软件盘, false 隐藏软件盘
     */
    public void setKeyboardStatus(boolean status, View v) {

        // getSystemService may return null, so each use of imm is guarded.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (status) {
            // Focus is requested before showSoftInput because the input method is shown for the
            // focused view.
            v.requestFocus();
            v.setFocusableInTouchMode(true);
            if (imm != null) {
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
            }
        }
    }
}
