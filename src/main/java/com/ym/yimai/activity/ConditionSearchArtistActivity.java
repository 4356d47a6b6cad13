/*
 * Shows a paged list of artist search results and posts the whole filter set to the server again
 * whenever any criterion changes. Four drop-down popups (sort, city, gender, age) and the search
 * box each write into shared fields such as sort_by, cityCode, gender and minAges/maxAges, reset
 * currentPage to 1 and call userFilter. Pull-to-refresh and load-more also call userFilter, each
 * with a different dataType. userFilter builds a JSON body from those fields plus the tags read
 * from the launching Intent, and its callback either replaces or appends the adapter's rows
 * according to dataType. setChoiceStatus keeps the four filter headers' colour and arrow in step
 * with which popup is open.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.FindPersonAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.SearchArtistBean;
import com.ym.yimai.widget.PAgeShadowPopupView;
import com.ym.yimai.widget.PCityShadowPopupView;
import com.ym.yimai.widget.PSexShadowPopupView;
import com.ym.yimai.widget.PSortShadowPopupView;
import com.ym.yimai.widget.SearchEditText;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialogplus.XPopup;
import com.ym.yimai.widget.timepicker.DatePickDialog;
import com.ym.yimai.widget.timepicker.OnChangeLisener;
import com.ym.yimai.widget.timepicker.OnSureLisener;
import com.ym.yimai.widget.timepicker.bean.DateType;
import com.ym.yimai.widget.wheelselecter.CityBean;
import com.ym.yimai.widget.wheelselecter.CityParseHelper;
import com.ym.yimai.widget.wheelselecter.ProvinceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionSearchArtistActivity extends BaseActivity {

    @BindView(R.id.ym_toobar_c)
    YmToolbar ym_toobar_c;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.et_search)
    SearchEditText et_search;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_city)
    ImageView iv_city;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_age)
    ImageView iv_age;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;
    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.rl_age)
    RelativeLayout rl_age;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;


    /**
     * The item click listener indexes bList by the clicked position, so it relies on the adapter
     * showing this same list, which setAdapter hands to it.
     */
    private FindPersonAdapter adapter;
    private List<SearchArtistBean> bList;
    private PSortShadowPopupView sortShadowPopupView;
    private PCityShadowPopupView cityShadowPopupView;
    private PSexShadowPopupView sexShadowPopupView;
    private PAgeShadowPopupView ageShadowPopupView;
    /**
     * roleId and noticeId come from the launching Intent and are used only when forwarded to
     * another person's page on a row tap.
     */
    private String roleId;
    /**
     * 1-based page number sent as "page"; every filter change and refresh resets it to 1, and each
     * load-more adds 1 before requesting.
     */
    private int currentPage = 1;
    /**
     * sort_by and gender stay 0 until a popup choice is made, and userFilter sends them on every
     * request, including the first.
     */
    private int sort_by;
    private String cityCode;
    /**
     * age_range is sent only when both bounds are non-zero, e.g. minAges 18 and maxAges 25 produce
     * "18-25".
     */
    private int minAges;
    private int maxAges;
    private int gender;
    private int noticeId;
    /**
     * Either tag list may be null when the Intent lacks the extra; userFilter sends each only when
     * it is non-null and non-empty.
     */
    private ArrayList<Integer> mainTags;
    private ArrayList<Integer> appearanceTags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_condition_search;
    }

    @Override
    protected void initData() {
        super.initData();

        // The list must exist before setAdapter at the end of initData passes it to the adapter.
        bList = new ArrayList<>();
        roleId = getIntent().getStringExtra("roleId");
        // Falls back to 0 when the Intent carries no "noticeId".
        noticeId = getIntent().getIntExtra("noticeId", 0);
        mainTags = getIntent().getIntegerArrayListExtra("mainTags");
        appearanceTags = getIntent().getIntegerArrayListExtra("appearanceTags");
        ym_toobar_c.setCenterText(getResources().getString(R.string.invite));
        ym_toobar_c.setBackListener(v -> finish());
        // 1 = vertical orientation
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));
        // Each popup listener runs the same sequence: show the chosen label in its header, store
        // the value, restart at page 1, request with dataType 1 so the rows are replaced, close
        // the popup, then return the header to its unselected look.
        sortShadowPopupView = new PSortShadowPopupView(mContext);
        sortShadowPopupView.setItemClickListener((value, content) -> {
            tv_sort.setText(content);
            this.sort_by = value;
            currentPage = 1;
            userFilter(1);
            sortShadowPopupView.dismiss();
            setChoiceStatus(1, false);
        });
        // A touch outside the popup only resets this header's colour and arrow here.
        sortShadowPopupView.setOutSideTouchListener(isOut -> {
            if (isOut)
                setChoiceStatus(1, false);
        });

        cityShadowPopupView = new PCityShadowPopupView(mContext);
        cityShadowPopupView.setItemClickListener((value, content) -> {
            tv_city.setText(content);
            currentPage = 1;
            this.cityCode = value;
            userFilter(1);
            cityShadowPopupView.dismiss();
            setChoiceStatus(2, false);
        });
        cityShadowPopupView.setOutSideTouchListener(isOut -> {
            if (isOut)
                setChoiceStatus(2, false);
        });

        sexShadowPopupView = new PSexShadowPopupView(mContext);
        sexShadowPopupView.setItemClickListener((value, content) -> {
            tv_gender.setText(content);
            this.gender = value;
            currentPage = 1;
            userFilter(1);
            sexShadowPopupView.dismiss();
            setChoiceStatus(3, false);
        });
        sexShadowPopupView.setOutSideTouchListener(isOut -> {
            if (isOut)
                setChoiceStatus(3, false);
        });

        ageShadowPopupView = new PAgeShadowPopupView(mContext);
        // The lambda parameters shadow the fields of the same names, so the assignments below need
        // this. to reach the fields.
        ageShadowPopupView.setItemClickListener((minAges, maxAges, content) -> {
            tv_age.setText(content);
            currentPage = 1;
            this.minAges = minAges;
            this.maxAges = maxAges;
            userFilter(1);
            ageShadowPopupView.dismiss();
            setChoiceStatus(4, false);
        });
        ageShadowPopupView.setOutSideTouchListener(isOut -> {
            if (isOut)
                setChoiceStatus(4, false);
        });
        // On the keyboard's search action an empty box only shows a hint toast and sends nothing;
        // otherwise the keyboard is hidden and page 1 is requested. The action is consumed in both
        // cases, while any other action returns false so default handling continues.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    showShortToast(getString(R.string.search_by_artist_name));

                } else {
                    setKeyboardStatus(false, et_search);
                    currentPage = 1;
                    userFilter(1);

                }

                return true;
            }
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, triggers a page-1 request; with an empty
                // box the request simply omits "name".
                currentPage = 1;
                userFilter(1);
            }
        });
        // The adapter must be created before the first request, because onSuccess calls adapter
        // methods directly.
        setAdapter();
        // Initial load uses dataType 1, which replaces rows or shows the empty image.
        userFilter(1);

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Binds the adapter to the shared bList and wires paging and row taps to this activity.
        adapter = new FindPersonAdapter(mContext, bList, false);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            // The page is advanced before the request so userFilter sends the next page; dataType
            // 3 appends the result.
            currentPage += 1;
            userFilter(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            // Refresh restarts at page 1 with dataType 2, which replaces rows and stops the
            // refresh indicator.
            currentPage = 1;
            userFilter(2);
        });
        adapter.setItemListener((view, position) -> {
            if (bList == null) {
                return;
            }
            Intent intent;
            // Requires YmApplication.userId to be set, since equals is called on it. The user's
            // own row opens their own page with no extras; any other row passes that person's id
            // plus roleId and noticeId.
            if (YmApplication.userId.equals(bList.get(position).getId())) {
                intent = new Intent(mContext, PersonalPageNewActivity.class);
            } else {
                intent = new Intent(mContext, PersonalPageNewOActivity.class);
                intent.putExtra("userId", bList.get(position).getId());
                intent.putExtra("roleId", roleId);
                intent.putExtra("noticeId", noticeId);
            }

            startActivity(intent);
        });
    }

    /**
     * Shows exactly one of the list and the empty-state image: true shows the list, false shows
     * the image.
     */
    private void setVisibility(boolean isVisibility) {
        if (isVisibility) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);

        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);

        }

    }

    @OnClick({R.id.rl_sort, R.id.rl_city, R.id.rl_age, R.id.rl_gender})
    public void onClick(View view) {
        // Each header toggles its popup: if the popup is showing it is dismissed and the header
        // unhighlighted, otherwise it is shown under the tapped header and the header highlighted.
        switch (view.getId()) {
            case R.id.rl_sort: {
                if (sortShadowPopupView.isShow()) {
                    sortShadowPopupView.dismiss();
                    setChoiceStatus(1, false);


                } else {
                    // A new builder is made on every open, but it always shows the same popup
                    // instance created in initData.
                    new XPopup.Builder(mContext)
                            .atView(view)  // 依附于所点击的View
                            .asCustom(sortShadowPopupView)
                            .show();
                    setChoiceStatus(1, true);

                }
                break;
            }
            case R.id.rl_city: {
                if (cityShadowPopupView.isShow()) {
                    cityShadowPopupView.dismiss();
                    setChoiceStatus(2, false);

                } else {
                    new XPopup.Builder(mContext)
                            .atView(view)  // 依附于所点击的View
                            .asCustom(cityShadowPopupView)
                            .show();
                    setChoiceStatus(2, true);
                }
                break;
            }
            case R.id.rl_gender: {
                if (sexShadowPopupView.isShow()) {
                    sexShadowPopupView.dismiss();
                    setChoiceStatus(3, false);

                } else {
                    new XPopup.Builder(mContext)
                            .atView(view)  // 依附于所点击的View
                            .asCustom(sexShadowPopupView)
                            .show();
                    setChoiceStatus(3, true);


                }


                break;
            }
            case R.id.rl_age: {
                if (ageShadowPopupView.isShow()) {
                    ageShadowPopupView.dismiss();
                    setChoiceStatus(4, false);

                } else {
                    new XPopup.Builder(mContext)
                            .atView(view)  // 依附于所点击的View
                            .asCustom(ageShadowPopupView)
                            .show();
                    setChoiceStatus(4, true);
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On back, the header of any open popup is reset to its unselected look; the key event
        // itself still goes on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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

        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param choiceTag 1 排序  2 城市  3 性别  4 年龄
     */
    private void setChoiceStatus(int choiceTag, boolean isChoice) {
        // Every branch sets the three other headers to gray with a down arrow, and the chosen
        // header to purple with an up arrow when isChoice is true, else gray with a down arrow.
        // For example (2, true) highlights city and greys sort, gender and age; a tag outside 1 to
        // 4 changes nothing.
        if (1 == choiceTag) {
            if (isChoice) {
                tv_sort.setTextColor(getColor(R.color.purple));
                iv_sort.setImageDrawable(getDrawable(R.drawable.icon_up_o));


            } else {
                tv_sort.setTextColor(getColor(R.color.gray_666));
                iv_sort.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            }
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_gender.setTextColor(getColor(R.color.gray_666));
            iv_gender.setImageDrawable(getDrawable(R.drawable.icon_down_o));
        } else if (2 == choiceTag) {
            tv_sort.setTextColor(getColor(R.color.gray_666));
            iv_sort.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (isChoice) {
                tv_city.setTextColor(getColor(R.color.purple));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_up_o));

            } else {
                tv_city.setTextColor(getColor(R.color.gray_666));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_gender.setTextColor(getColor(R.color.gray_666));
            iv_gender.setImageDrawable(getDrawable(R.drawable.icon_down_o));


        } else if (3 == choiceTag) {
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_sort.setTextColor(getColor(R.color.gray_666));
            iv_sort.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (isChoice) {
                tv_gender.setTextColor(getColor(R.color.purple));
                iv_gender.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_gender.setTextColor(getColor(R.color.gray_666));
                iv_gender.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));


        } else if (4 == choiceTag) {
            tv_sort.setTextColor(getColor(R.color.gray_666));
            iv_sort.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_gender.setTextColor(getColor(R.color.gray_666));
            iv_gender.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (isChoice) {
                tv_age.setTextColor(getColor(R.color.purple));
                iv_age.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_age.setTextColor(getColor(R.color.gray_666));
                iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            }

        }


    }

    /**
     * dataType 1 replaces rows after a filter or search change, 2 replaces rows after
     * pull-to-refresh and stops its indicator, and any other value (3 from load-more) appends
     * rows.
     */
    private void userFilter(int dataType) {

        Map<String, Object> map = new HashMap<>();
        // The page is always sent, while name, tags, city and age_range are added only when set.
        map.put("page", currentPage);
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            map.put("name", et_search.getText().toString());

        }
        if (mainTags != null && mainTags.size() > 0) {
            map.put("prof_tags", mainTags);


        }
        if (appearanceTags != null && appearanceTags.size() > 0) {
            map.put("appearance_tags", appearanceTags);

        }

        if (!TextUtils.isEmpty(cityCode)) {
            map.put("city", cityCode);

        }
        // A range whose lower bound is 0 is not sent at all, e.g. 0 and 18 add no age_range.
        if (minAges != 0 && maxAges != 0) {
            String ageStr = minAges + "-" + maxAges;
            map.put("age_range", ageStr);

        }
        // Sent even when unset, so the server receives 0 for both before any choice.
        map.put("gender", gender);
        map.put("sort_by", sort_by);


        // fastjson serialises the map, including the tag lists as JSON arrays, into the POST body.
        String str = JSON.toJSONString(map);

        RxHttpUtils.post(YmApi.userFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(str)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        // The raw response string is parsed and its numeric "code" field selects
                        // the branch below.
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            List<SearchArtistBean> dataList = JSON.parseArray(jsonObject.getString("data"), SearchArtistBean.class);
                            // With no rows the list is hidden and the empty image shown, but the
                            // previous rows are not removed from the adapter.
                            if (1 == dataType) {
                                if (dataList == null || dataList.size() == 0) {
                                    setVisibility(false);
                                } else {
                                    setVisibility(true);
                                    // removeData followed by addData replaces the old rows with
                                    // this page's rows.
                                    adapter.removeData();
                                    adapter.addData(dataList);
                                    adapter.notifyDataSetChanged();

                                }
                            } else if (2 == dataType) {// 下拉刷新
                                if (dataList == null || dataList.size() == 0) {
                                    setVisibility(false);
                                    // The refresh indicator is stopped in both the empty and
                                    // non-empty branches.
                                    recyclerview.setRefreshing(false);
                                } else {
                                    setVisibility(true);

                                    adapter.removeData();
                                    adapter.addData(dataList);
                                    adapter.notifyDataSetChanged();
                                    recyclerview.setRefreshing(false);

                                }


                            } else {// 加载
                                // Load-more always appends, then decides whether more pages exist.
                                adapter.addData(dataList);
                                adapter.notifyDataSetChanged();
                                // Fewer than 10 rows is taken as the last page: 7 rows call
                                // loadMoreEnd, while exactly 10 call loadMoreComplete so another
                                // load-more can follow.
                                if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
                                    recyclerview.loadMoreEnd();
                                } else {
                                    recyclerview.loadMoreComplete();
                                }
                            }

                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            launchActivity(intent);


                        } else {
                            // Any other code shows the server's "msg" text as a toast.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });


    }


    private void timePicker(TextView textView) {
        // Opens a year-month-day date dialog that starts at today and allows 5 years either way;
        // confirming writes the date as yyyy-MM-dd into the given TextView.
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置起始日期和标题
        dialog.setStartDate(new Date(System.currentTimeMillis()));
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(new OnChangeLisener() {
            // Scrolling the wheels does nothing; only the confirm callback updates the TextView.
            @Override
            public void onChanged(Date date) {


            }
        });
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                textView.setText(simpleDateFormat.format(date));


            }
        });
        dialog.show();


    }

    private ArrayList<ProvinceBean> getProvinceCityBean() {
        // Builds the city picker's groups in order: the current city, a fixed list of six hot
        // cities, every city of Constant.Province, then the remaining parsed provinces.
        CityParseHelper mCityParseHelper = new CityParseHelper();
        mCityParseHelper.initData(mContext);
        ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
        ArrayList<CityBean> cityBeans = new ArrayList<>();
        ArrayList<ProvinceBean> provinceBeen = mCityParseHelper.getProvinceBeanArrayList();

        // If parsing yields no provinces, the first group is added with an empty city list.
        if (provinceBeen != null)
            for (int i = 0; i < provinceBeen.size(); i++) {
                if (Constant.Province.equals(provinceBeen.get(i).getName())) {
                    ArrayList<CityBean> cityBeens = provinceBeen.get(i).getCityList();
                    for (int k = 0; k < cityBeens.size(); k++) {
                        if (Constant.City.equals(cityBeens.get(k).getName())) {
                            // Copies the matching city's id but uses the Constant.City name, and
                            // passes true as the third argument.
                            cityBeans.add(new CityBean(cityBeens.get(k).getId(), Constant.City, true, null));

                        }
                    }

                }


            }
        // Group headers use an empty id, because they are labels rather than selectable cities.
        provinceBeans.add(new ProvinceBean("", "当前城市", true, cityBeans));

        cityBeans = new ArrayList<>();
        cityBeans.add(new CityBean("110100000000", "北京市", false, null));
        cityBeans.add(new CityBean("310100000000", "上海市", false, null));
        cityBeans.add(new CityBean("440100000000", "广州市", false, null));
        cityBeans.add(new CityBean("440300000000", "深圳市", false, null));
        cityBeans.add(new CityBean("510100000000", "成都市", false, null));
        cityBeans.add(new CityBean("420100000000", "武汉市", false, null));
        provinceBeans.add(new ProvinceBean("", "热门城市", true, cityBeans));

        cityBeans = new ArrayList<>();
        if (provinceBeen != null) {
            for (int i = 0; i < provinceBeen.size(); i++) {
                if (Constant.Province.equals(provinceBeen.get(i).getName())) {
                    for (int j = 0; j < provinceBeen.get(i).getCityList().size(); j++) {
                        cityBeans.add(provinceBeen.get(i).getCityList().get(j));
                    }
                    // The current province is taken out of the parsed list so that addAll below
                    // does not list its cities a second time.
                    provinceBeen.remove(i);// 移除当前省份，其城市已单独列出
                }

            }
        }
        provinceBeans.add(new ProvinceBean("", Constant.Province, true, cityBeans));
        // Appends the parsed provinces after the three fixed groups, without the current province.
        provinceBeans.addAll(provinceBeen);
        return provinceBeans;
    }

}
