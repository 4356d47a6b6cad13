/*
 * Shows a filtered list of notices and lets the user narrow it through a four-tab drop-down menu:
 * sort order, city, gender and a start-date range. initData builds the tab titles and the four
 * popup panels and wires a listener for each panel, then sends a first query. Each listener saves
 * its choice in a shared field (sorts, cityCode, gender, startTime/endTime), sets the tab text,
 * closes the menu and calls jobRoleFilter again. jobRoleFilter posts the current fields plus the
 * tag lists from the launching Intent as JSON. On success it replaces noticeBeans and rebuilds the
 * list, where tapping a notice opens its detail page by job id.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.CityExpandAdapter;
import com.ym.yimai.adapter.CommonSearchAdapter;
import com.ym.yimai.adapter.NoticeAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.adapter.BaseViewHolder;
import com.ym.yimai.base.adapter.GroupedGridLayoutManager;
import com.ym.yimai.base.adapter.GroupedRecyclerViewAdapter;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NoticeBean;
import com.ym.yimai.bean.SearchEntity;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.DropDownMenu;
import com.ym.yimai.widget.YmToolbar;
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

public class ConditionSearchNoticeActivity extends BaseActivity {

    /**
     * Tab titles. setDropDownMenu pairs them with popupViews by index, so both lists must be
     * filled in the same order.
     */
    private List<String> stringList = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();

    private View sortView;
    private View cityView;
    private View genderView;
    private View startWorkView;
    @BindView(R.id.ym_toobar_n)
    YmToolbar ym_toobar_n;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    private TextView tv_affirm;
    private TextView tv_unlimited;
    private TextView et_start_time;
    private TextView et_end_time;

    private RecyclerView recyclerview_city;
    private RecyclerView recyclerview_sort;
    private RecyclerView recyclerview_gender;

    private CommonSearchAdapter genderAdapter;
    private CommonSearchAdapter sortAdapter;

    private String intentStr;

    private List<NoticeBean> noticeBeans;

    private NoticeAdapter adapter;

    /**
     * Grouped city data built once in initData. The city adapter displays this same list object,
     * and its click handler indexes it by group and child position, so the two must stay in step.
     */
    private List<ProvinceBean> list;//城市列表

    /**
     * Current filter values read by jobRoleFilter. They start as null or 0 until a panel listener
     * overwrites them, and the unlimited date option sets both dates to empty strings.
     */
    private String startTime;
    private String endTime;
    private String cityCode;
    private int job_type;
    private int gender;
    private int sorts;

    /**
     * Tag id lists taken from the launching Intent. They are null when the extras are absent, and
     * they are sent unchanged with every query.
     */
    private ArrayList<Integer> mainTags;
    private ArrayList<Integer> appearanceTags;


    @Override
    protected void initData() {
        super.initData();

        // Allocated before any request so that onSuccess can clear and refill it.
        noticeBeans=new ArrayList<>();

        // Must run before setCityAdapter, because the city adapter is constructed with this list.
        list = getProvinceCityBean();

        intentStr=getIntent().getStringExtra("goInvite");

        // Defaults to 1 when the extra is missing.
        job_type=getIntent().getIntExtra("job_type", 1);

        mainTags=getIntent().getIntegerArrayListExtra("mainTags");

        appearanceTags=getIntent().getIntegerArrayListExtra("appearanceTags");

        // A non-empty goInvite extra switches the title and hides the toolbar's second action;
        // otherwise that action is shown with an icon and label.
        if(!TextUtils.isEmpty(intentStr)){
            ym_toobar_n.setCenterText(getResources().getString(R.string.invite));
            ym_toobar_n.setDoubleVisibility(false);
        }else{
            ym_toobar_n.setCenterText(getResources().getString(R.string.find_work));
            ym_toobar_n.setDoubleVisibility(true);
            ym_toobar_n.setDoubleImageResAndText(R.drawable.icon_find,getResources().getString(R.string.conditions_for));
        }

        ym_toobar_n.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ym_toobar_n.setDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an EventMessage with code 9016, an empty flag and a null payload, then
                // closes the screen. The isFinishing check skips finish when the activity is
                // already closing.
                EventBusUtils.post(new EventMessage.Builder<String>()
                        .setCode(9016)
                        .setFlag("")
                        .setEvent(null)
                        .create());
                if (!isFinishing()) {
                    ConditionSearchNoticeActivity.this.finish();
                }
            }
        });

        // Tab order is sort, city, gender, start time, matching the order of popupViews below.
        stringList.add(getResources().getString(R.string.sort));
        stringList.add(getResources().getString(R.string.city));
        stringList.add(getResources().getString(R.string.gender));
        stringList.add(getResources().getString(R.string.start_working_time));

        // Three panels inflate the same layout. Each findViewById(R.id.recyclerview) below
        // therefore finds the list inside its own copy, not the activity's main recyclerview.
        sortView = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        cityView = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        genderView = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        startWorkView = getLayoutInflater().inflate(R.layout.layout_start_work, null);

        recyclerview_sort = (RecyclerView) sortView.findViewById(R.id.recyclerview);
        recyclerview_city = (RecyclerView) cityView.findViewById(R.id.recyclerview);
        recyclerview_gender = (RecyclerView) genderView.findViewById(R.id.recyclerview);

        // Three-column grids. setCityAdapter later replaces the city list's manager with a grouped
        // one.
        recyclerview_sort.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerview_city.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerview_gender.setLayoutManager(new GridLayoutManager(mContext, 3));

        // One spacing map, with right_decoration set to 30, is shared by all three panel
        // decorations.
        HashMap<String, Integer> dis = new HashMap<>();
        dis.put("right_decoration", 30);
        recyclerview_sort.addItemDecoration(new SpaceItemDecoration(dis));
        recyclerview_city.addItemDecoration(new SpaceItemDecoration(dis));
        recyclerview_gender.addItemDecoration(new SpaceItemDecoration(dis));

        setCityAdapter();
        setSortAdapter();
        setGenderAdapter();
        bindStartWorkView();

        // First query with default filters: null city and dates, gender 0 and sort 0.
        jobRoleFilter();

        // Passed to the drop-down menu as its content view and sized to fill its parent.
        TextView constellationView = new TextView(this);
        constellationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupViews.add(sortView);
        popupViews.add(cityView);
        popupViews.add(genderView);
        popupViews.add(startWorkView);

        //init dropdownview
        dropDownMenu.setDropDownMenu(stringList, popupViews, constellationView);

        dropDownMenu.setOnItemMenuClickListener(new DropDownMenu.OnItemMenuClickListener() {
            @Override
            public void OnItemMenuClick(TextView textView, int position) {
                // The tapped tab title turns purple. Nothing in this class changes it back.
                textView.setTextColor(getColor(R.color.purple));
            }
        });
    }

    /**
     * 绑定控制开始时间
     */
    private void bindStartWorkView() {
        tv_unlimited = startWorkView.findViewById(R.id.tv_unlimited);
        et_start_time = startWorkView.findViewById(R.id.et_start_time);
        et_end_time = startWorkView.findViewById(R.id.et_end_time);
        tv_affirm = startWorkView.findViewById(R.id.tv_affirm);
        // Confirm stays disabled until timePicker sees both date fields filled.
        tv_affirm.setEnabled(false);

        tv_unlimited.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears only the saved range, so the query sends empty strings. The text already
                // picked in the two date fields is kept.
                startTime = "";
                endTime = "";
                dropDownMenu.setTabText(getString(R.string.unlimited));
                dropDownMenu.closeMenu();
                jobRoleFilter();
            }
        });
        et_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker(et_start_time);
            }
        });
        et_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker(et_end_time);
            }
        });
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the picked yyyy-MM-dd texts into the filter. The tab label joins the two
                // texts with a hyphen.
                startTime = et_start_time.getText().toString();
                endTime = et_end_time.getText().toString();
                dropDownMenu.setTabText(startTime + "-" + endTime);
                dropDownMenu.closeMenu();
                jobRoleFilter();

            }
        });
    }

    /**
     * 性别
     */
    private List<SearchEntity> getGenderBean() {
        List<SearchEntity> searchEntities = new ArrayList<>();
        // The ids 0, 1 and 2 are what the gender field receives and the query sends. Entry 0 is
        // the unlimited choice.
        searchEntities.add(new SearchEntity(getString(R.string.unlimited), 0, false));//不限
        searchEntities.add(new SearchEntity(getString(R.string.actor_gender_man), 1, false));//男
        searchEntities.add(new SearchEntity(getString(R.string.actor_gender_women), 2, false));//女
        return searchEntities;
    }

    /**
     * 城市处理
     */
    private ArrayList<ProvinceBean> getProvinceCityBean() {

        // The helper loads the full province and city list using the context.
        CityParseHelper cityParseHelper = new CityParseHelper();
        cityParseHelper.initData(mContext);

        ArrayList<ProvinceBean> cityBeans = new ArrayList<>();
        ArrayList<CityBean> nearCityBeans = new ArrayList<>();//当前城市

        ArrayList<ProvinceBean> provinceBeanArrayList = cityParseHelper.getProvinceBeanArrayList();

        // First pass: finds the city matching Constant.City inside the province matching
        // Constant.Province, and adds a marked copy carrying its id to the current-city group.
        if (provinceBeanArrayList != null) {
            //当前城市
            for (int i = 0; i < provinceBeanArrayList.size(); i++) {
                if (Constant.Province.equals(provinceBeanArrayList.get(i).getName())) {
                    ArrayList<CityBean> cityBeanArrayList = provinceBeanArrayList.get(i).getCityList();
                    for (int j = 0; j < cityBeanArrayList.size(); j++) {
                        if (Constant.City.equals(cityBeanArrayList.get(j).getName())) {
                            nearCityBeans.add(new CityBean(cityBeanArrayList.get(j).getId(), Constant.City, true, null));
                        }
                    }
                }
            }
        }

        // Final group order: current city, hot cities, the cities of Constant.Province, then the
        // remaining provinces as the helper returned them.
        cityBeans.add(new ProvinceBean("", "当前城市", true, nearCityBeans));

        //热门城市
        ArrayList<CityBean> topCityBeans = new ArrayList<>();

        // Fixed hot-city entries. The first argument is the id that becomes cityCode when the
        // entry is tapped.
        topCityBeans.add(new CityBean("110100000000", "北京市", false, null));
        topCityBeans.add(new CityBean("310100000000", "上海市", false, null));
        topCityBeans.add(new CityBean("440100000000", "广州市", false, null));
        topCityBeans.add(new CityBean("440300000000", "深圳市", false, null));
        topCityBeans.add(new CityBean("510100000000", "成都市", false, null));
        topCityBeans.add(new CityBean("420100000000", "武汉市", false, null));

        cityBeans.add(new ProvinceBean("", "热门城市", true, topCityBeans));

        //全部
        ArrayList<CityBean> allCityBeans = new ArrayList<>();
        // Second pass: copies the current province's cities into one group and removes that
        // province from the helper list, so it appears once, under the Constant.Province heading.
        if (provinceBeanArrayList != null) {

            for (int i = 0; i < provinceBeanArrayList.size(); i++) {
                if (Constant.Province.equals(provinceBeanArrayList.get(i).getName())) {

                    for (int k = 0; k < provinceBeanArrayList.get(i).getCityList().size(); k++) {
                        allCityBeans.add(provinceBeanArrayList.get(i).getCityList().get(k));
                    }
                    //删除当前省市
                    provinceBeanArrayList.remove(i);
                }
            }
        }
        cityBeans.add(new ProvinceBean("", Constant.Province, true, allCityBeans));
        cityBeans.addAll(provinceBeanArrayList);

        return cityBeans;
    }

    /**
     * 排序
     */
    private List<SearchEntity> getSortBean() {
//        sort_by
//        0:默认排序
//        1：计时报价由高到低
//        2：报名人数由多到少
//        3：演员（报名）报价由高到低
//        4：最近开始
        List<SearchEntity> searchEntities = new ArrayList<>();
        // Display order differs from id order: id 3 comes before id 2. The listener reads getId
        // rather than the position, so entries can be reordered without changing what is sent.
        searchEntities.add(new SearchEntity(getString(R.string.unlimited), 0, false));//不限
        searchEntities.add(new SearchEntity(getString(R.string.pricing_high), 1, false));//计时报价由高到低

        searchEntities.add(new SearchEntity(getString(R.string.artist_quotation), 3, false));//演员（报名）报价由高到低

        searchEntities.add(new SearchEntity(getString(R.string.sign_more), 2, false));//报名人数由多到少
        searchEntities.add(new SearchEntity(getString(R.string.near_start), 4, false));//最近开始

        return searchEntities;
    }

    /**
     * 获取通告列表
     */
    private void jobRoleFilter(){
        // Builds the request body from the current filter fields. page is always 1, so each filter
        // change reloads the first page.
        Map map=new HashMap();
        map.put("page",1);
        map.put("job_type",0);

        map.put("prof_tags",mainTags);

        map.put("appearance_tags",appearanceTags);

        map.put("city",cityCode);

        map.put("gender",gender);

        map.put("time_range_start",startTime);
        map.put("time_range_end",endTime);
        map.put("sort_by",sorts);


        ((PostRequest) RxHttpUtils
                .post(YmApi.jobsFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map)))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        // On failure the error is logged and shown as a toast; the list keeps its
                        // previous contents.
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);

                        // The response body is a JSON envelope; this code reads its code, data and
                        // msg fields.
                        JSONObject other = JSON.parseObject(result.data);
                        String dataStr;
                        int code = other.getInteger("code");
                        if (200 == code) {
                            // The list is cleared only on code 200, so any other code leaves the
                            // old notices on screen.
                            if(noticeBeans!=null){
                                noticeBeans.clear();
                            }
                            dataStr = other.getString("data");
                            List<NoticeBean> list = JSON.parseArray(dataStr,NoticeBean.class);
                            noticeBeans.addAll(list);
                            // A new adapter is built for every successful response instead of
                            // notifying the existing one.
                            setAdapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            launchActivity(intent);
                        } else {
                            String msg = other.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });


    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down; only a second press leaves the screen.
        if (dropDownMenu != null && dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 城市
     */
    private void setCityAdapter() {

        // Grouped adapter over list, laid out three columns wide. The getChildSpanSize override
        // only delegates to the default.
        CityExpandAdapter CityExpandAdapter = new CityExpandAdapter(ConditionSearchNoticeActivity.this, list);
        //网格布局
        GridLayoutManager gridLayout = new GroupedGridLayoutManager(ConditionSearchNoticeActivity.this, 3, CityExpandAdapter) {

            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };

        recyclerview_city.setLayoutManager(gridLayout);
        recyclerview_city.setAdapter(CityExpandAdapter);
        CityExpandAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {

                // Walks every group and child. Only the tapped pair is marked chosen and all
                // others are cleared, so one city is selected across all groups. For example,
                // group 1, child 0 selects the first hot city and sets cityCode to its id.
                for (int i = 0; i < list.size(); i++) {
                    if (groupPosition == i) {
                        for (int j = 0; j < list.get(i).getCityList().size(); j++) {
                            if (childPosition == j) {
                                list.get(i).getCityList().get(j).setChoice(true);

                                cityCode=list.get(i).getCityList().get(j).getId();

                                // Runs once, when the tapped child is reached, so the query is
                                // sent before the adapter is refreshed.
                                jobRoleFilter();


                            } else {
                                list.get(i).getCityList().get(j).setChoice(false);
                            }
                        }
                    } else {
                        for (int m = 0; m < list.get(i).getCityList().size(); m++) {
                            list.get(i).getCityList().get(m).setChoice(false);
                        }
                    }
                }
                CityExpandAdapter.notifyDataChanged();
                // The tab shows the tapped city's name.
                dropDownMenu.setTabText(list.get(groupPosition).getCityList().get(childPosition).getName());
                dropDownMenu.closeMenu();
            }
        });
    }

    /**
     * 性别
     */
    private void setGenderAdapter() {

        List<SearchEntity> genderBean = getGenderBean();
        genderAdapter = new CommonSearchAdapter(mContext, genderBean);
        recyclerview_gender.setAdapter(genderAdapter);
        genderAdapter.setItemListener(new CommonSearchAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int position) {

                // Saves the entity id, not the position, as the gender filter.
                gender=genderBean.get(position).getId();

                dropDownMenu.setTabText(genderBean.get(position).getName());
                dropDownMenu.closeMenu();
                jobRoleFilter();

            }
        });

    }

    /**
     * 排序
     */
    private void setSortAdapter() {
        final List<SearchEntity> sortBean = getSortBean();
        sortAdapter = new CommonSearchAdapter(mContext, sortBean);
        recyclerview_sort.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new CommonSearchAdapter.ItemListener() {
            @Override
            public void itemClick(View v, int position) {

               // Saves the entity id, not the position. For example, position 2 gives id 3.
               sorts=sortBean.get(position).getId();

                dropDownMenu.setTabText(sortBean.get(position).getName());
                dropDownMenu.closeMenu();
                jobRoleFilter();

            }
        });

    }

    private void setAdapter() {

        // The adapter and the click handler read the same noticeBeans list, so positions line up.
        adapter = new NoticeAdapter(mContext, noticeBeans);
        recyclerview.setAdapter(adapter);

        adapter.setItemListener(new NoticeAdapter.ItemListener() {

            @Override
            public void itemClick(View v, int position) {
                if (noticeBeans == null) return;
                Intent intent=new Intent(mContext,NoticeDetailWebActivity.class);
                // The notice's job id is passed under the key noticeId.
                intent.putExtra("noticeId",noticeBeans.get(position).getJob_id());
                startActivity(intent);

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_condition_search_notice;
    }

    /**
     * Shared by both date fields. It writes the picked date into the given TextView, then rechecks
     * whether confirm can be enabled.
     */
    private void timePicker(TextView textView) {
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
            @Override
            public void onChanged(Date dateDate) {

            }
        });
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date dateDate) {
                // Uses the same yyyy-MM-dd pattern as the dialog's message format.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String S = formatter.format(dateDate);
                textView.setText(S);
                // Enables confirm only when both fields hold text. The shown code never empties
                // these fields, so once enabled it stays enabled.
                if (!TextUtils.isEmpty(et_end_time.getText().toString()) && !TextUtils.isEmpty(et_start_time.getText().toString())) {
                    tv_affirm.setBackground(getResources().getDrawable(R.drawable.button_click_bg_change_purple));
                    tv_affirm.setEnabled(true);
                } else {
                    tv_affirm.setBackground(getResources().getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                    tv_affirm.setEnabled(false);
                }
            }
        });
        dialog.show();
    }

}
