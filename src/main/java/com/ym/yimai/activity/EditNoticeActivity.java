/*
 * Loads an existing notice by its id, lets the user edit its title and role list, and posts the
 * whole notice back to the server. initView puts one blank placeholder role in publishRoleBeans,
 * binds PublishRoleAdapter to that list and then calls jobsDetail, which turns each server role
 * into a PublishRoleBean and inserts it before the placeholder. Adding or editing a role opens
 * NewPublishRoleActivity, and the result returns as event 9033 to onMainThread, which inserts a
 * new role or replaces the one at currentPos. publish checks the title and role count, maps each
 * non-blank role to a NewPublishBean and opens PublishResultActivity on success. Soft-keyboard
 * callbacks hide and show the bottom bar.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.PublishRoleAdapter;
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
import com.ym.yimai.bean.AddImageBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NNoticeDetailBean;
import com.ym.yimai.bean.NewPublishBean;
import com.ym.yimai.bean.ProvinceCityDistrictBean;
import com.ym.yimai.bean.PublishBean;
import com.ym.yimai.bean.PublishRoleBean;
import com.ym.yimai.utils.SoftKeyBoardListener;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.calendar.Calendar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑通告界面
 */
public class EditNoticeActivity extends BaseActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.et_project_name)
    EditText et_project_name;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.tv_publish_immediately)
    TextView tv_publish_immediately;
    @BindView(R.id.tv_project)
    CssTextView tv_project;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    /**
     * Reused for each edit launch; it only carries the role being edited to
     * NewPublishRoleActivity.
     */
    private Intent intent;
    private List<PublishRoleBean> publishRoleBeans;  //角色集合
    private PublishRoleAdapter adapter;
    /**
     * Index of the role last opened for editing; onMainThread replaces this entry when an edited
     * role comes back with a non-empty flag.
     */
    private int currentPos;
    /**
     * Id of the notice being edited, read from the "noticeId" extra; it is 0 when the extra is
     * missing and is sent as "id" both to load and to publish.
     */
    private int noticeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_new;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setCenterText(getString(R.string.alerts));
        toolbar.setBackListener(v -> {
            setKeyboardStatus(false, et_project_name);
            finish();
        });
        // Must be read before jobsDetail runs at the end of initView, because the detail request
        // sends this id.
        noticeId = getIntent().getIntExtra("noticeId", 0);
        tv_project.setTextClick("*", s -> {}, false, getColor(R.color.E02020));
        SoftKeyBoardListener.setListener(this, this);
        // 创建数据集合
        publishRoleBeans = new ArrayList<>();
        SpannableString ss = new SpannableString(getString(R.string.project_name_hint));
        //设置大小（true表示按照dp来算）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole hint. Only
        // the hint is drawn at 13dp; typed text keeps the EditText's own size.
        ss.setSpan(ass, 0, ss.length(), 33);
        et_project_name.setHint(new SpannedString(ss));
        // 初始化列表（1 表示纵向）
        WLinearLayoutManager layoutManager = new WLinearLayoutManager(mContext, 1, false);
        recyclerview.setLayoutManager(layoutManager);
        // 新增一个空角色用于默认显示新增
        PublishRoleBean presenterBean = new PublishRoleBean();
        presenterBean.setBlank(true);
        publishRoleBeans.add(presenterBean);
        // 设置适配器
        setAdapter();
        // Runs after setAdapter so that the success callback can call adapter.notifyDataSetChanged
        // on an adapter that already exists.
        jobsDetail();
    }

    @SuppressLint("SimpleDateFormat")
    @SuppressWarnings("unchecked")
    private void jobsDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", noticeId);
        // Posts {"id": noticeId} as JSON. The reply body is read as a string and parsed by hand,
        // with code 200 as success and 1002 meaning the login has to be redone.
        PostRequest postRequest = RxHttpUtils.post(YmApi.jobsDetail).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    NNoticeDetailBean bean = JSON.toJavaObject(jsonObject.getJSONObject("data"), NNoticeDetailBean.class);
                    if (bean != null) {
                        String title = bean.getTitle();
                        et_project_name.setText(title);
                        List<NNoticeDetailBean.JobRolesBean> roleBeans = bean.getJob_roles();
                        if (roleBeans != null && roleBeans.size() > 0) {
                            for (int i = 0; i < roleBeans.size(); i++) {
                                PublishRoleBean prb = new PublishRoleBean();
                                prb.setRoleName(roleBeans.get(i).getTitle());
                                // The server budget is divided by 100, so 50000 is shown as 500;
                                // publish sends the stored role budget as it is.
                                prb.setRoleBudget(roleBeans.get(i).getMax_budget() / 100);
                                prb.setMinHeight(roleBeans.get(i).getMin_height());
                                prb.setMaxHeight(roleBeans.get(i).getMax_height());
                                prb.setMinAge(roleBeans.get(i).getMin_age());
                                prb.setMaxAge(roleBeans.get(i).getMax_age());
                                prb.setRoleContent(roleBeans.get(i).getIntroduction());
                                prb.setAudition(roleBeans.get(i).isIs_audition());
                                prb.setBlank(false);
                                // The sex string maps to 0 when empty or null, to 1 when it is
                                // "男", and to 2 for any other value. The same gender goes to both
                                // the role and its tag bean.
                                int gender;
                                String sex = roleBeans.get(i).getSex();
                                if (TextUtils.isEmpty(sex)) {
                                    gender = 0;
                                } else if ("男".equals(sex)) {
                                    gender = 1;
                                } else {
                                    gender = 2;
                                }
                                prb.setGender(gender);
                                // Each work_time entry is turned into text and split on "-" into
                                // year, month and day. An entry that does not yield three integers
                                // throws inside the try and is left out of mySchemes, and an empty
                                // or null work_time stores null instead of a list.
                                List<Calendar> mySchemes = new ArrayList<>();
                                List<String> work_time = roleBeans.get(i).getWork_time();
                                if (work_time != null && work_time.size() > 0) {
                                    for (int j = 0; j < work_time.size(); j++) {
                                        String time = new SimpleDateFormat(work_time.get(j)).format(new Date());
                                        String[] timeArray = time.split("-");
                                        Calendar calendar = new Calendar();
                                        try {
                                            calendar.setYear(Integer.parseInt(timeArray[0]));
                                            calendar.setMonth(Integer.parseInt(timeArray[1]));
                                            calendar.setDay(Integer.parseInt(timeArray[2]));
                                            mySchemes.add(calendar);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    prb.setMultiSelectCalendars(mySchemes);
                                } else {
                                    prb.setMultiSelectCalendars(null);
                                }

                                // The tag bean takes the same gender as the role, the tag name,
                                // the head count as a string and the tag id; publish later parses
                                // that count string back to an int.
                                PublishBean.IdArrayList dbean = new PublishBean.IdArrayList();
                                dbean.setGender(gender);
                                dbean.setName(roleBeans.get(i).getTag_name());
                                dbean.setNumber(roleBeans.get(i).getNumbers() + "");
                                dbean.setTagId(roleBeans.get(i).getTag_id());
                                prb.setIdArrayList(dbean);

                                ProvinceCityDistrictBean pcdBean = new ProvinceCityDistrictBean();
                                // The location is set to null, so publish sends empty strings for
                                // city, district and province for roles loaded here, unless the
                                // role editor sets them.
                                prb.setPcdBean(null);

                                List<AddImageBean> publishImages = new ArrayList<>();
                                List<String> images = roleBeans.get(i).getImages();
                                if (images != null && images.size() > 0) {
                                    for (int j = 0; j < images.size(); j++) {
                                        AddImageBean bean1 = new AddImageBean();
                                        bean1.setUrl(images.get(j));
                                        String s = images.get(j);
                                        // Name and file name are the text after the last "/", so
                                        // ".../a/b.jpg" gives "b.jpg"; a URL with no "/" keeps the
                                        // whole string.
                                        String substring = s.substring(s.lastIndexOf("/") + 1);
                                        bean1.setName(substring);
                                        bean1.setFileName(substring);
                                        bean1.setShowDel(true);
                                        // The path is the URL with the storage host prefix
                                        // removed; URLs without that prefix keep their full text.
                                        bean1.setPath(images.get(j).replace("http://oss.storage.example", ""));
                                        bean1.setBucket("yimai-app-public");
                                        publishImages.add(bean1);
                                    }
                                }
                                // Added after the loaded images, so the image list ends with this
                                // extra entry; publish keeps only entries whose isBlank() is
                                // false.
                                AddImageBean bean1 = new AddImageBean("", "", "", true, false);
                                publishImages.add(bean1);
                                prb.setAddImageBeans(publishImages);
                                // Inserting at size() - 1 keeps the placeholder from initView at
                                // the end, and keeps server roles in their original order.
                                publishRoleBeans.add(publishRoleBeans.size() - 1, prb);
                            }
                        }
                    }
                    // Runs for every 200 reply, even when data is missing, so the list view
                    // matches publishRoleBeans.
                    adapter.notifyDataSetChanged();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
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

    @SuppressWarnings("unchecked")
    private void publish() {
        String projectName = et_project_name.getText().toString();
        if (TextUtils.isEmpty(projectName)) {
            showShortToast("请输入项目名称");
            return;
        }
        // Titles of 1 to 5 characters are rejected with the hint text, so the minimum length is 6.
        if (projectName.length() < 6) {
            showShortToast(getString(R.string.project_name_hint));
            return;
        }
        // A size below 2 means only the blank placeholder is left, so at least one real role is
        // needed.
        if (publishRoleBeans.size() < 2) {
            showShortToast(getString(R.string.publish_immediately_tips));
            return;
        }

        Map<String, Object> baseMaps = new HashMap<>();
        baseMaps.put("id", noticeId);
        baseMaps.put("title", projectName);
        // 封装角色列表数据
        List<NewPublishBean> data = new ArrayList<>();
        for (int i = 0; i < publishRoleBeans.size(); i++) {
            if (!publishRoleBeans.get(i).isBlank()) {
                PublishRoleBean bean = publishRoleBeans.get(i);
                NewPublishBean pBean = new NewPublishBean();
                pBean.setAddress("");
                pBean.setAttach_id(null);
                // A null location sends "" for each of the three region codes instead of failing.
                pBean.setCity(bean.getPcdBean() != null ? bean.getPcdBean().getCityCode() : "");
                pBean.setDistrict(bean.getPcdBean() != null ? bean.getPcdBean().getDistrictCode() : "");
                pBean.setProvince(bean.getPcdBean() != null ? bean.getPcdBean().getProvinceCode() : "");
                List<String> days = null;    //日程日期集合
                if (bean.getMultiSelectCalendars() != null) {
                    days = new ArrayList<>();
                    for (int j = 0; j < bean.getMultiSelectCalendars().size(); j++) {
                        // Only the month is zero-padded: month 3 and day 5 give "...-03-5", and
                        // month 11 stays "11". A null calendar list sends days as null.
                        days.add(bean.getMultiSelectCalendars().get(j).getYear()
                                + "-"
                                + (bean.getMultiSelectCalendars().get(j).getMonth() < 10 ? "0" + bean.getMultiSelectCalendars().get(j).getMonth() : bean.getMultiSelectCalendars().get(j).getMonth())
                                + "-"
                                + bean.getMultiSelectCalendars().get(j).getDay());
                    }
                }
                pBean.setDays(days);
                pBean.setGender(bean.getGender());
                // 所有图片集合数据处理
                List<AddImageBean> listsAll = new ArrayList<>();
                // 去除多余的图片数据
                if (bean.getAddImageBeans() != null) {
                    List<AddImageBean> lists = bean.getAddImageBeans();
                    for (int j = 0; j < lists.size(); j++) {
                        if (!lists.get(j).isBlank()) {
                            listsAll.add(lists.get(j));
                        }
                    }
                    pBean.setImages(listsAll);
                }
                pBean.setIntroduction(bean.getRoleContent());
                pBean.setIs_audition(bean.isAudition());
                pBean.setMin_age(bean.getMinAge());
                pBean.setMax_age(bean.getMaxAge());
                pBean.setMin_height(bean.getMinHeight());
                pBean.setMax_height(bean.getMaxHeight());
                // A budget of 0 sends price_type 2 with both budgets 0. Any other value sends
                // price_type 1 with min and max both equal to that budget.
                if (0L == bean.getRoleBudget()) {
                    pBean.setPrice_type(2);
                    pBean.setMin_budget(0L);
                    pBean.setMax_budget(0L);
                } else {
                    pBean.setPrice_type(1);
                    pBean.setMin_budget(bean.getRoleBudget());
                    pBean.setMax_budget(bean.getRoleBudget());
                }
                if (bean.getIdArrayList() != null) {
                    pBean.setTag_id(bean.getIdArrayList().getTagId());
                    // Integer.parseInt throws NumberFormatException if the stored head count is
                    // not an integer string.
                    pBean.setNumber(Integer.parseInt(bean.getIdArrayList().getNumber()));
                }
                pBean.setTitle(bean.getRoleName());
                data.add(pBean);
            }
        }
        baseMaps.put("sub_jobs", data);
        PostRequest postRequest = RxHttpUtils.post(YmApi.jobsPublish).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(baseMaps)).retryCount(0);
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                JSONObject jsonObject = JSON.parseObject(result.data);
                if (jsonObject != null) {
                    int code = jsonObject.getInteger("code");
                    if (200 == code) {
                        // The job_id from the reply goes to PublishResultActivity under
                        // "noticeId", and this screen then finishes.
                        int noticeId = jsonObject.getJSONObject("data").getInteger("job_id");
                        Intent intent = new Intent(mContext, PublishResultActivity.class);
                        intent.putExtra("noticeId", noticeId);
                        startActivity(intent);
                        finish();
                    } else if (1002 == code) {
                        showShortToast(getString(R.string.failure_tips));
                        ActivityManagers.getInstance().finishAllActivity();
                        SpCache.getInstance(mContext).put("access_token", "");
                        launchActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        String msg = jsonObject.getString("msg");
                        showShortToast(msg);
                    }
                }
            }
        });
    }

    private void setAdapter() {
        adapter = new PublishRoleAdapter(mContext, publishRoleBeans);
        recyclerview.setAdapter(adapter);
        //删除按钮事件监听
        adapter.setDelListener((v, position) -> {
            publishRoleBeans.remove(position);
            adapter.notifyDataSetChanged();
        });
        //编辑按钮事件监听
        adapter.setEditListener((v, pos) -> {
            // Records the position before launching, because the edited role comes back later
            // through onMainThread, which writes it to this index.
            currentPos = pos;
            intent = new Intent(mContext, NewPublishRoleActivity.class);
            intent.putExtra("publishRoleBean", publishRoleBeans.get(pos));
            startActivity(intent);
        });
        //新增按钮事件监听
        adapter.setAddListener((v, pos) -> {
            // Only the blank placeholder starts a new role; the created role returns as event 9033
            // with an empty flag.
            if (publishRoleBeans.get(pos).isBlank()) {
                launchActivity(new Intent(mContext, NewPublishRoleActivity.class));
            }
        });
    }

    @OnClick({R.id.tv_publish_immediately})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_immediately:
                publish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMainThread(EventMessage eventMessage) {
        super.onMainThread(eventMessage);
        // 9033：角色新增或编辑完成
        if (eventMessage != null && 9033 == eventMessage.getCode()) {
            String flag = eventMessage.getFlag();
            PublishRoleBean bean = (PublishRoleBean) eventMessage.getEvent();
            // An empty flag means a new role, inserted before the placeholder and dropped if null.
            // Any other flag replaces the entry at currentPos with the event bean, null included.
            if (TextUtils.isEmpty(flag)) {
                if (bean != null) {
                    publishRoleBeans.add(publishRoleBeans.size() - 1, bean);
                }
            } else {
                for (int i = 0; i < publishRoleBeans.size(); i++) {
                    if (i == currentPos) {
                        publishRoleBeans.set(i, bean);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 8888：隐藏底部栏；8889：显示底部栏
            switch (msg.what) {
                case 8888:
                    ll_bottom.setVisibility(View.GONE);
                    break;
                case 8889:
                    ll_bottom.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void keyBoardShow(int height) {
        // Hides the bar at once, while keyBoardHide shows it again through the handler.
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    public void keyBoardHide(int height) {
        if (handler != null) {
            handler.sendEmptyMessage(8889);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping queued messages stops a pending 8889 from touching ll_bottom after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
