/*
 * Shows the signed-in user's profession tags in a four-column grid, with a member layout or a
 * non-member layout chosen by the user's vip level. initData sets up the toolbar, the styled
 * labels and the grid, then calls getUserMe. Its success handler passes the parsed UserBean to
 * setData, which either fills the shared list from the user's own tags or, for non-members, calls
 * getTagsData to fetch the configured tag catalogue, marking the user's own tags as chosen and the
 * rest as locked. Both paths end in setAdapter, which builds a fresh adapter over that shared
 * list, and an event with code 9017 repeats the whole load.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.NewPTagsAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.bean.TagsEntity;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.TimeUtils;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多栖艺人-标签
 */
public class PersonTagsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.tv_tips)
    LastLineSpaceTextView tv_tips;
    @BindView(R.id.rl_vip_n)
    RelativeLayout rl_vip_n;
    @BindView(R.id.tv_upgrade_vip)
    TextView tv_upgrade_vip;
    @BindView(R.id.tv_renew_vip)
    TextView tv_renew_vip;
    @BindView(R.id.rl_vip_y)
    RelativeLayout rl_vip_y;
    @BindView(R.id.tv_vip_expire)
    TextView tv_vip_expire;
    @BindView(R.id.ll_vip_n)
    LinearLayout ll_vip_n;
    @BindView(R.id.ll_vip_y)
    LinearLayout ll_vip_y;
    @BindView(R.id.recyclerview_y)
    CustomRecyclerView recyclerview_y;
    @BindView(R.id.css_vip_n)
    CssTextView css_vip_n;
    @BindView(R.id.css_vip_y)
    CssTextView css_vip_y;

    /**
     * Backing data for the grid, shared by setData, getTagsData and the adapter. It is created
     * once in initData and cleared at the start of each setData call.
     */
    private List<TagsEntity> list;
    private NewPTagsAdapter adapter;
    /**
     * Spacing options handed to SpaceItemDecoration; only the "right_decoration" key is set, to
     * 20.
     */
    private HashMap<String, Integer> stringIntegerHashMap=new HashMap<>();

    @Override
    protected void initData() {
        super.initData();
        toolbar.setBackListener(view -> finish());
        toolbar.setCenterText(getString(R.string.professional_label));
        css_vip_n.setTextArrStyle("【多栖艺人】", 1);
        css_vip_y.setTextArrStyle("【多栖艺人】", 1);
        list = new ArrayList<>();
        recyclerview_y.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The decoration is added once here, so later setAdapter calls swap adapters without
        // stacking extra spacing.
        stringIntegerHashMap.put("right_decoration",20);
        recyclerview_y.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        // Every view state below depends on the user record, so all loading starts from this call.
        getUserMe();
    }

    /**
     * 获取当前用户信息
     */
    public void getUserMe() {
        // The response arrives as raw JSON text, and the body's own "code" field decides the
        // branch: 200 shows data, 1002 forces a new login, and anything else is only logged.
        RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    // Failures are only logged here; the screen keeps whatever it showed before
                    // and no retry is made.
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        JSONObject jsonAll = JSON.parseObject(result.data);
                        int code = jsonAll.getInteger("code");
                        if (200 == code) {
                            UserBean userBean;
                            userBean = JSON.toJavaObject(jsonAll.getJSONObject("data"), UserBean.class);
                            // If the parsed bean is null, the views are left exactly as they were.
                            if (userBean == null) {
                                return;
                            }
                            setData(userBean);
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = jsonAll.getString("msg");
                            Logger.d(msg);
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setData(UserBean bean) {
        // A vip_level above 0 counts as a member, while zero or below gets the non-member layout.
        int vip_level = bean.getVip_level();
        String vip_expire_time=bean.getVip_expire_time();
        // The expiry label is touched only when an expiry string is present; otherwise it keeps
        // the text and visibility it already had.
        if(!TextUtils.isEmpty(vip_expire_time)){
            String vip_time= DateUtils.dateString2formatString(vip_expire_time);
            // The formatted date is converted twice, once to test and once to display. An empty
            // conversion hides the label rather than showing the expiry suffix alone.
            if(!TextUtils.isEmpty(TimeUtils.timeToChineseString(vip_time))){
                tv_vip_expire.setText(TimeUtils.timeToChineseString(vip_time)+"到期");
            }else {
                tv_vip_expire.setVisibility(View.GONE);
            }
        }
        // Cleared before either branch so that a reload from onMainThread rebuilds the grid
        // instead of appending duplicate tags.
        list.clear();
        List<UserBean.MainProfTags> mainProfTags = bean.getMainProfTags();
        if (vip_level > 0) {
            tv_tips.setVisibility(View.GONE);
            rl_vip_n.setVisibility(View.GONE);
            rl_vip_y.setVisibility(View.VISIBLE);
            ll_vip_n.setVisibility(View.GONE);
            ll_vip_y.setVisibility(View.VISIBLE);
            // Members see only their own tags, all unselected and unlocked; with no tags the grid
            // is empty but an adapter is still set.
            if (mainProfTags != null && mainProfTags.size() > 0) {
                for (int i = 0; i < mainProfTags.size(); i++) {
                    TagsEntity entity = new TagsEntity();
                    entity.setChoice(false);
                    entity.setShowLock(false);
                    entity.setId(mainProfTags.get(i).getId());
                    entity.setName(mainProfTags.get(i).getName());
                    list.add(entity);
                }
            }
            setAdapter();
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            rl_vip_n.setVisibility(View.VISIBLE);
            rl_vip_y.setVisibility(View.GONE);
            ll_vip_n.setVisibility(View.VISIBLE);
            ll_vip_y.setVisibility(View.GONE);
            // Non-members need the full catalogue, so the list is filled asynchronously and the
            // adapter is set only when that request returns code 200.
            getTagsData(mainProfTags);
        }
    }

    /**
     * 获取所有配置的职业标签
     */
    private void getTagsData(List<UserBean.MainProfTags> mainProfTags) {
        // Unlike getUserMe, this request reports both network errors and non-200 messages to the
        // user as toasts.
        RxHttpUtils.get(YmApi.tagsTopByUserType)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject json = JSON.parseObject(result.data);
                        int code = json.getInteger("code");
                        if (200 == code) {
                            JSONObject data = json.getJSONObject("data");
                            String tags = data.getString("tags");
                            // The "tags" value is read back as a string and parsed again as an
                            // array. A null result skips the loop but still installs an adapter,
                            // leaving the grid empty.
                            List<TagsBean> list1 = JSON.parseArray(tags, TagsBean.class);
                            if (list1 != null) {
                                for (int i = 0; i < list1.size(); i++) {
                                    TagsEntity entity = new TagsEntity();
                                    // A catalogue tag whose id matches one of the user's tag ids
                                    // becomes chosen and unlocked; if none matches, the last
                                    // comparison leaves it unchosen and locked. For example, with
                                    // user ids [3, 7] and catalogue id 7, the first pass locks it
                                    // and the second marks it chosen and stops. When the user has
                                    // no tags, the entity keeps its default flags.
                                    if (mainProfTags != null && mainProfTags.size() > 0) {
                                        // 用户已有的标签为选中，其余加锁
                                        for (int j = 0; j < mainProfTags.size(); j++) {
                                            if (mainProfTags.get(j).getId() == (list1.get(i).getId())) {
                                                entity.setChoice(true);
                                                entity.setShowLock(false);
                                                break;
                                            } else {
                                                entity.setChoice(false);
                                                entity.setShowLock(true);
                                            }
                                        }
                                    }
                                    entity.setId(list1.get(i).getId());
                                    entity.setName(list1.get(i).getName());
                                    list.add(entity);
                                }
                            }
                            setAdapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = json.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    private void setAdapter() {
        // A new adapter and click listener are created on every call, all over the same shared
        // list.
        adapter = new NewPTagsAdapter(mContext, list);
        recyclerview_y.setAdapter(adapter);
        recyclerview_y.setOnItemClickListener((v, position) -> {
            // Taps do nothing unless the tag is locked, in which case the user is asked to upgrade
            // membership to unlock profession tags.
            if (adapter.getItemData(position).isShowLock()) {
                showShortToast("请升级会员解锁职业标签");
            }
        });
    }

    /**
     * The upgrade and renew buttons both open the same VIP screen; the switch only tells them
     * apart.
     */
    @OnClick({R.id.tv_upgrade_vip, R.id.tv_renew_vip})
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.tv_upgrade_vip:
                launchActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.tv_renew_vip:
                launchActivity(new Intent(mContext, VipActivity.class));
                break;
        }
    }

    @Override
    public void onMainThread(EventMessage msg) {
        super.onMainThread(msg);
        // Event code 9017 reloads through getUserMe, which reruns setData and rebuilds the grid
        // from scratch.
        if (msg != null && msg.getCode() == 9017) {
            getUserMe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_tags;
    }
}
