/*
 * Shows a paged, three-column grid of people returned by the filter search endpoint, and lets the
 * user narrow it by name, city, gender, age range, height range and tags chosen on a separate
 * screen. Every filter change sets currentPage back to 1 and calls userFilter, which builds a JSON
 * body from the filter fields kept on the activity and posts it. Its callback replaces or appends
 * adapter data depending on the type argument: 1 for a new filter, 2 for pull-to-refresh, any
 * other value for load-more. Four drop-down popups share setChoiceStatus, which highlights one
 * header and resets the other three. A response code of 1002 closes every activity, clears the
 * stored access token and opens the login screen.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.ConditionSearchArtistAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.SearchArtistBean;
import com.ym.yimai.bean.SearchPHXBean;
import com.ym.yimai.utils.ListUtils;
import com.ym.yimai.widget.PCityShadowPopupView;
import com.ym.yimai.widget.PNAgeShadowPopupView;
import com.ym.yimai.widget.PNHeightShadowPopupView;
import com.ym.yimai.widget.PSexShadowPopupView;
import com.ym.yimai.widget.SearchEditText;
import com.ym.yimai.widget.WGridLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialogplus.XPopup;
import com.ym.yimai.widget.dialogplus.enums.PopupPosition;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条件搜索
 */
public class NewConditionSearchArtistActivity extends BaseActivity {

    @BindView(R.id.et_search)
    SearchEditText et_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_city)
    ImageView iv_city;
    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_age)
    ImageView iv_age;
    @BindView(R.id.rl_age)
    RelativeLayout rl_age;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.ym_toobar_c)
    YmToolbar ym_toobar_c;

    /**
     * Created empty in initData and handed to the adapter in setAdapter; this activity only
     * changes the shown items through adapter calls after that.
     */
    private List<SearchArtistBean> bList;
    /**
     * Sent as "page" on each request. Every filter change and pull-to-refresh sets it back to 1,
     * and load-more increments it before calling userFilter(3).
     */
    private int currentPage = 1;

    /**
     * City id chosen in the city popup. It is null until a pick is made, and it is sent as "city"
     * only when non-empty.
     */
    private String city;

    private PCityShadowPopupView cityShadowPopupView;
    /**
     * Gender code chosen in the sex popup. Unlike the other filters it is sent on every request,
     * so it goes out as 0 until a choice is made.
     */
    private int gender;
    private PSexShadowPopupView sexShadowPopupView;
    /**
     * With maxAges, this is sent as "age_range" only when both values are nonzero, so the default
     * 0 leaves the age filter out.
     */
    private int minAges;
    private int maxAges;
    private PNAgeShadowPopupView ageShadowPopupView;
    /**
     * Filled by tagsTopByJobType with a profession group followed by height and remuneration
     * groups.
     */
    private List<SearchPHXBean> searchPHXBeans;


    private ConditionSearchArtistAdapter adapter;
    /**
     * Tag ids sent as "prof_tags". They are passed to the tag screen and replaced from its result
     * in onActivityResult.
     */
    private ArrayList<Integer> mainTags = new ArrayList<>();
    private ArrayList<Integer> appearance_tags = new ArrayList<>();
    /**
     * With maxPayments, this is sent as "budget_range" only when both values are nonzero.
     */
    private int minPayments;
    private int maxPayments;
    /**
     * With maxHeights, this is set by the height popup and sent as "height_range" only when both
     * values are nonzero.
     */
    private int minHeights;
    private int maxHeights;
    private PNHeightShadowPopupView pnHeightShadowPopupView;
    /**
     * Read from the launching intent together with roleId and forwarded unchanged when another
     * person's page is opened.
     */
    private int noticeId;
    private String roleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_condition_search;
    }


    @Override
    protected void initData() {
        super.initData();
        // A non-empty roleId selects the invite title below; an empty or absent one selects the
        // find-person title.
        roleId = getIntent().getStringExtra("roleId");
        noticeId = getIntent().getIntExtra("noticeId", 0);


        if (!TextUtils.isEmpty(roleId)) {
            ym_toobar_c.setCenterText(getResources().getString(R.string.invite_artist));
        } else {
            ym_toobar_c.setCenterText(getResources().getString(R.string.find_person));
        }

        ym_toobar_c.setBackListener((view) -> {
            finish();
        });

        ym_toobar_c.setDoubleImageResAndText(R.drawable.icon_find, getResources().getString(R.string.conditions_for));

        // Opens the tag screen with the current tag lists. Its answer comes back through
        // onActivityResult.
        ym_toobar_c.setDoubleClickListener((view) -> {
            Intent intent = new Intent(mContext, ConditionSearchYRActivity.class);
            intent.putIntegerArrayListExtra("mainTags", mainTags);
            intent.putIntegerArrayListExtra("appearance_tags", appearance_tags);
            startActivityForResult(intent, 9030);
        });


        // The list must exist before setAdapter runs further down, because the adapter is built on
        // it.
        bList = new ArrayList<>();

        // Items are laid out three per row, with a white 15-unit horizontal divider between them.
        WGridLayoutManager manager = new WGridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(CommItemDecoration.createHorizontal(mContext, Color.WHITE, 15));

        searchPHXBeans = new ArrayList<>();
        // The tag request is asynchronous; searchPHXBeans is filled later, in its callback.
        tagsTopByJobType();


        sexShadowPopupView = new PSexShadowPopupView(mContext);
        // On a pick, the label and gender are stored, the first page is reloaded, and the popup is
        // closed before the headers are reset to grey.
        sexShadowPopupView.setItemClickListener((gender, name) -> {
            tv_sex.setText(name);
            this.gender = gender;
            currentPage = 1;
            userFilter(1);
            sexShadowPopupView.dismiss();
            setChoiceStatus(3, false);
        });

        // Touching outside the popup only resets the header highlight; the selected filter stays
        // as it was.
        sexShadowPopupView.setOutSideTouchListener((outSide -> {
            if (outSide) {
                setChoiceStatus(3, false);
            }
        }));

        ageShadowPopupView = new PNAgeShadowPopupView(mContext);
        ageShadowPopupView.setAffirmListener((minAges, maxAges) -> {
            // The pair 1 and 100 is shown as the unlimited label. Any other pair is formatted, for
            // example 18 and 30 gives annum_range with 18 and 30. Both are nonzero, so userFilter
            // still sends "1-100" for the unlimited case.
            if (minAges == 1 && maxAges == 100) {
                tv_age.setText(getString(R.string.age_unlimited));
            } else {
                tv_age.setText(getString(R.string.annum_range, minAges, maxAges));
            }
            currentPage = 1;
            this.minAges = minAges;
            this.maxAges = maxAges;

            userFilter(1);
            ageShadowPopupView.dismiss();
            setChoiceStatus(2, false);
        });


        ageShadowPopupView.setOutSideTouchListener((outSide -> {
            if (outSide) {
                setChoiceStatus(2, false);
            }
        }));


        cityShadowPopupView = new PCityShadowPopupView(mContext);
        // The popup reports a city id and a display name. Only the id goes into the request, and
        // only the name goes into the header.
        cityShadowPopupView.setItemClickListener((cityId, name) -> {
            tv_city.setText(name);
            currentPage = 1;
            city = cityId;
            userFilter(1);
            cityShadowPopupView.dismiss();
            setChoiceStatus(1, false);
        });

        cityShadowPopupView.setOutSideTouchListener((outSide -> {
            if (outSide) {
                setChoiceStatus(1, false);
            }
        }));


        pnHeightShadowPopupView = new PNHeightShadowPopupView(mContext);
        pnHeightShadowPopupView.setAffirmListener((minHeights, maxHeights) -> {

            currentPage = 1;
            this.minHeights = minHeights;
            this.maxHeights = maxHeights;
            // The pair 80 and 230 is shown as the unlimited height label, yet it is still sent as
            // "80-230" because both values are nonzero.
            if (minHeights == 80 && maxHeights == 230) {
                tv_more.setText(getString(R.string.height_unlimited));
            } else {
                tv_more.setText(getString(R.string.height_range, minHeights, maxHeights));
            }
            setChoiceStatus(4, false);
            pnHeightShadowPopupView.dismiss();
            userFilter(1);
        });
        // As with the other popups, dismissing by an outside touch leaves the chosen heights in
        // place and only resets the header.
        pnHeightShadowPopupView.setOutSideTouchListener((outSide -> {
            if (outSide) {
                setChoiceStatus(4, false);
            }
        }));

        // Only the keyboard search action is handled. It hides the keyboard, reloads page 1 and
        // returns true to consume the event; any other action returns false, so default handling
        // still runs.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                setKeyboardStatus(false, et_search);
                flag = true;
                currentPage = 1;
                userFilter(1);
            }

            return flag;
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
                // Every text change sends a new request, including each keystroke and clearing the
                // field. When the field is cleared, "name" is simply left out of the body.
                currentPage = 1;
                userFilter(1);
            }
        });

        // The adapter must be attached before the first userFilter(1), because the response
        // callback writes straight into it.
        setAdapter();

        userFilter(1);


    }

    private void setAdapter() {

        adapter = new ConditionSearchArtistAdapter(mContext, bList);
        recyclerView.setAdapter(adapter);

        // Load-more moves to the next page and uses type 3, so the results are appended rather
        // than replacing the list.
        recyclerView.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            currentPage++;
            userFilter(3);
        });
        // Pull-to-refresh restarts at page 1 with type 2. That path also stops the refresh spinner
        // when results arrive.
        recyclerView.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            currentPage = 1;
            userFilter(2);
        });

        recyclerView.setOnItemClickListener((view, position) -> {

            // A null item ends the click handling, so no screen is opened.
            SearchArtistBean searchArtistBean = adapter.getItemData(position);

            if (searchArtistBean == null) {
                return;
            }
            Intent intent = null;
            // A match with the logged-in user's id opens the user's own page without extras.
            // Anyone else opens the other-person page, carrying their id and this screen's roleId
            // and noticeId.
            if (YmApplication.userId.equals(searchArtistBean.getId())) {
                //是自己
                intent = new Intent(mContext, PersonalPageNewActivity.class);
            } else {


                intent = new Intent(mContext, PersonalPageNewOActivity.class);
                intent.putExtra("userId", searchArtistBean.getId());
                intent.putExtra("roleId", roleId);
                intent.putExtra("noticeId", noticeId);

            }
            startActivity(intent);


        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check is on the result code 9030, not on the request code. Both a null intent and
        // null extras are ignored.
        if (9030 == resultCode) {
            if (null == data) {
                return;
            }
            Bundle b = data.getExtras();
            if (null == b) {
                return;
            }

            // Bundle.getIntegerArrayList returns null for a missing key; userFilter checks for
            // null before sending the tags, so a missing list just drops that filter.
            mainTags = b.getIntegerArrayList("mainTags");
            appearance_tags = b.getIntegerArrayList("appearanceTags");

            currentPage = 1;
            userFilter(1);


        }

    }


    @OnClick(value = {R.id.rl_city, R.id.rl_sex, R.id.rl_age, R.id.rl_more})
    public void onClick(View view) {


        // Each header toggles its own popup. A visible popup is dismissed and its header reset;
        // otherwise the popup is shown anchored to the clicked header and the header is
        // highlighted.
        switch (view.getId()) {
            //年龄范围
            case R.id.rl_age:
                if (ageShadowPopupView.isShow()) {
                    ageShadowPopupView.dismiss();
                    setChoiceStatus(3, false);
                } else {
                    new XPopup.Builder(mContext).atView(view).asCustom(ageShadowPopupView).show();
                    setChoiceStatus(3, true);
                }
                break;
            //所在地区
            case R.id.rl_city:
                if (cityShadowPopupView.isShow()) {
                    cityShadowPopupView.dismiss();
                    setChoiceStatus(1, false);
                } else {
                    new XPopup.Builder(mContext).atView(view).asCustom(cityShadowPopupView).show();
                    setChoiceStatus(1, true);
                }
                break;

            case R.id.rl_more:
                if (pnHeightShadowPopupView != null) {
                    if (pnHeightShadowPopupView.isShow()) {
                        pnHeightShadowPopupView.dismiss();
                        setChoiceStatus(4, false);
                    } else {
                        // The height popup opens toward the right and without a status-bar shadow.
                        // Unlike the other three headers, this one also checks the popup for null
                        // first.
                        new XPopup.Builder(mContext).popupPosition(PopupPosition.Right).hasStatusBarShadow(false).atView(view).asCustom(pnHeightShadowPopupView).show();
                        setChoiceStatus(4, true);
                    }
                }


                break;
            //性别
            case R.id.rl_sex:
                if (sexShadowPopupView.isShow()) {
                    sexShadowPopupView.dismiss();
                    setChoiceStatus(2, false);
                } else {
                    new XPopup.Builder(mContext).atView(view).asCustom(sexShadowPopupView).show();

                    setChoiceStatus(2, true);
                }
                break;
        }
    }


    //1表示city,2,表示sex,3表示age,4表示more
    private void setChoiceStatus(final int which, final boolean status) {

        // In each branch the chosen header turns purple with an up arrow when status is true, and
        // grey with a down arrow otherwise. The other three are always set grey with a down arrow,
        // so at most one header is highlighted at a time. An argument outside 1 to 4 changes
        // nothing.
        if (1 == which) {
            if (status) {

                tv_city.setTextColor(getColor(R.color.purple));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_up_o));

            } else {

                tv_city.setTextColor(getColor(R.color.gray_666));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            }
            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));

        } else if (2 == which) {

            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));


            if (status) {

                tv_sex.setTextColor(getColor(R.color.purple));
                iv_sex.setImageDrawable(getDrawable(R.drawable.icon_up_o));

            } else {

                tv_sex.setTextColor(getColor(R.color.gray_666));
                iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            }


            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));


        } else if (3 == which) {

            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));


            if (status) {

                tv_age.setTextColor(getColor(R.color.purple));
                iv_age.setImageDrawable(getDrawable(R.drawable.icon_up_o));

            } else {


                tv_age.setTextColor(getColor(R.color.gray_666));
                iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            }
            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));


        } else if (4 == which) {

            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            tv_age.setTextColor(getColor(R.color.gray_666));
            iv_age.setImageDrawable(getDrawable(R.drawable.icon_down_o));


            if (status) {

                tv_more.setTextColor(getColor(R.color.purple));
                iv_more.setImageDrawable(getDrawable(R.drawable.icon_up_o));

            } else {


                tv_more.setTextColor(getColor(R.color.gray_666));
                iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));

            }
        }


    }


    /**
     * advanced filtering搜索接口
     */
    private void userFilter(final int type) {

        // Each request is rebuilt from scratch using the current field values. Optional filters
        // are added only when set, so the server sees only active filters plus page and gender.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);

        // Leading or trailing spaces are not removed, so text made only of spaces is still sent as
        // "name".
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            map.put("name", et_search.getText().toString());
        }
        // Empty tag lists are left out as well as null ones, so an empty selection from the tag
        // screen removes the filter.
        if (null != mainTags && mainTags.size() > 0) {
            map.put("prof_tags", mainTags);
        }
        if (null != appearance_tags && appearance_tags.size() > 0) {
            map.put("appearance_tags", appearance_tags);
        }
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        map.put("gender", gender);
        // Each range goes out as "min-max", for example 20 and 35 give "20-35". If either end is
        // 0, the key is omitted.
        if (minAges != 0 && maxAges != 0) {
            map.put("age_range", minAges + "-" + maxAges);
        }
        if (minPayments != 0 && maxPayments != 0) {
            map.put("budget_range", minPayments + "-" + maxPayments);
        }
        if (minHeights != 0 && maxHeights != 0) {
            map.put("height_range", minHeights + "-" + maxHeights);
        }
        // The map is serialized to JSON and posted as the request body to the filter endpoint on
        // the command base URL.
        RxHttpUtils
                .post(YmApi.userFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        // On failure the error text is logged and shown, and the refresh spinner
                        // is stopped so pull-to-refresh can be used again.
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                        recyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        String data = response.data;
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The outer envelope carries a numeric "code". The result list is read
                        // from "data" only when the code is 200.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {

                            List<SearchArtistBean> searchArtistBeans = JSON.parseArray(jsonObject.getString("data"), SearchArtistBean.class);


                            // For a new filter, a non-empty result replaces the old items and
                            // shows the grid. An empty result hides the grid and shows the no-data
                            // image, leaving the old items in the adapter.
                            if (1 == type) {
                                if (null != searchArtistBeans && searchArtistBeans.size() != 0) {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(searchArtistBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    setVisibility(false);
                                }
                            } else if (2 == type) {

                                // Refresh works like a new filter, but it also stops the spinner
                                // when items arrive.
                                if (null != searchArtistBeans && searchArtistBeans.size() != 0) {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(searchArtistBeans);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.setRefreshing(false);
                                } else {
                                    setVisibility(false);
                                }


                            } else {
                                // Load-more always appends, even an empty or null result. Fewer
                                // than 10 items marks the end: for example 7 items call
                                // loadMoreEnd, while exactly 10 call loadMoreComplete so another
                                // page can be requested.
                                adapter.addData(searchArtistBeans);
                                adapter.notifyDataSetChanged();

                                if (null == searchArtistBeans || searchArtistBeans.size() == 0 || searchArtistBeans.size() < 10) {
                                    recyclerView.loadMoreEnd();
                                } else {
                                    recyclerView.loadMoreComplete();
                                }
                            }

                        } else if (1002 == code) {
                            // Code 1002 finishes every activity, blanks the stored access token
                            // and then starts the login screen.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's "msg" text and stops the refresh
                            // spinner.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                            recyclerView.setRefreshing(false);
                        }
                    }


                });

    }

    /**
     * True shows the grid and hides the no-data image, and false does the reverse, so exactly one
     * of the two is visible.
     */
    private void setVisibility(boolean status) {

        if (status) {
            recyclerView.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {

            recyclerView.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 获取标签
     */
    public void tagsTopByJobType() {
        // GET request with a timestamp option enabled. It runs once from initData, and each
        // successful call appends to searchPHXBeans without clearing it.
        RxHttpUtils
                .get(YmApi.tagsTopByJobType)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        String data = response.data;
                        JSONObject jsonObject = JSON.parseObject(data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = dataObj.getJSONArray("tags");
                            List<SearchPHXBean.ChildBean> childBeanList = new ArrayList<>();
                            // The first child is the any-profession entry, with id 0. It uses the
                            // same -1 min and max and dataType 1 as every tag that follows.
                            SearchPHXBean.ChildBean childBean = new SearchPHXBean.ChildBean();
                            childBean.setChoice(false);
                            childBean.setId(0);
                            childBean.setMax(-1);
                            childBean.setMin(-1);
                            childBean.setDataType(1);
                            childBean.setName(getString(R.string.either_profession));
                            childBeanList.add(childBean);
                            // The profession group and the height and remuneration groups are
                            // added only when "tags" is present. Without it, searchPHXBeans stays
                            // unchanged.
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    SearchPHXBean.ChildBean childBea = new SearchPHXBean.ChildBean();
                                    JSONObject jsonOb = jsonArray.getJSONObject(i);
                                    childBea.setChoice(false);
                                    childBea.setId(jsonOb.getInteger("id"));
                                    childBea.setMax(-1);
                                    childBea.setMin(-1);
                                    childBea.setDataType(1);
                                    childBea.setName(jsonOb.getString("name"));
                                    childBeanList.add(childBea);
                                }
                                SearchPHXBean searchPHXBean = new SearchPHXBean();
                                searchPHXBean.setName("职业");
                                searchPHXBean.setChoiceName("");
                                searchPHXBean.setChildBeans(childBeanList);
                                searchPHXBeans.add(searchPHXBean);
                                searchPHXBeans.add(ListUtils.getHeight(mContext));
                                searchPHXBeans.add(ListUtils.getRemuneration(mContext));


                            }


                        } else if (1002 == code) {

                            // Same logout handling as in userFilter: close all activities, clear
                            // the token and open the login screen.
                            showShortToast(mContext.getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On back, the header of each open popup is reset. The key is then always passed on to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cityShadowPopupView.isShow()) {
                setChoiceStatus(1, false);
            }
            if (sexShadowPopupView.isShow()) {
                setChoiceStatus(2, false);
            }
            if (ageShadowPopupView.isShow()) {
                setChoiceStatus(3, false);
            }
            if (pnHeightShadowPopupView.isShow()) {
                setChoiceStatus(4, false);
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
