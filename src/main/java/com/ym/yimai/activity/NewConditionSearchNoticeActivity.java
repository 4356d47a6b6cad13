/*
 * Shows a paged list of notices and lets the user narrow it with four drop-down filters (city,
 * profession, gender, and a "more" panel with age, height, budget and time ranges) plus a separate
 * tag-selection screen. Every filter change writes into the activity's fields, resets currentPage
 * to 1 and calls jobRoleFilter, which builds the request body from those shared fields and posts
 * it. The response is routed by a dataType code: 1 replaces the list after a filter change, 2
 * replaces it after pull-to-refresh, and 3 appends a further page. setChoiceStatus keeps the four
 * filter headers in step, so at most one is highlighted while its popup is open. tagsTopByJobType
 * runs once at start and fills the profession choices, adding an id-0 "any" entry at the front.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.ConditionSearchNoticeAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.NewNoticeEntity;
import com.ym.yimai.bean.SearchPHXBean;
import com.ym.yimai.bean.SearchTagsBean;
import com.ym.yimai.widget.PCityShadowPopupView;
import com.ym.yimai.widget.PNMoreShadowPopupView;
import com.ym.yimai.widget.PProfessionShadowPopupView;
import com.ym.yimai.widget.PSexShadowPopupView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialogplus.XPopup;
import com.ym.yimai.widget.dialogplus.enums.PopupPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewConditionSearchNoticeActivity extends BaseActivity {

    @BindView(R.id.ym_toobar_c)
    YmToolbar ym_toobar_c;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;

    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_profession)
    RelativeLayout rl_profession;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.iv_city)
    ImageView iv_city;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_profession)
    ImageView iv_profession;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Filter state shared by every listener and read by jobRoleFilter on each request. A zero in a
     * min/max pair, or an empty time string, means that range is left out of the request.
     */
    private String city;
    private int gender;
    private int minAges;
    private int maxAges;
    private int minHeights;
    private int maxHeights;
    private int minPayments;
    private int maxPayments;
    private String time_range_start;
    private String time_range_end;
    /**
     * Page sent to the server. Filter changes and refresh set it back to 1, and load-more
     * increments it before asking for the next page.
     */
    private int currentPage = 1;//页码

    /**
     * Profession choices handed to the profession popup. Index 0 is the id-0 "any" entry added by
     * tagsTopByJobType.
     */
    private List<SearchTagsBean> beans;
    private List<SearchPHXBean.ChildBean> childBeans;
    private List<NewNoticeEntity> noticeBeans;
    private WLinearLayoutManager wLinearLayoutManager;
    private ConditionSearchNoticeAdapter rAdapter;
    /**
     * Selected profession tag ids, sent as prof_tags when non-empty. It may become null if the tag
     * screen returns without the extra, so readers null-check it.
     */
    private ArrayList<Integer> mainTags = new ArrayList<>();
    private PCityShadowPopupView cityShadowPopupView;
    private PProfessionShadowPopupView pProfessionShadowPopupView;
    private PSexShadowPopupView sexShadowPopupView;
    private PNMoreShadowPopupView pnMoreShadowPopupView;

    /**
     * Not part of the filter request body. It is only passed to the tag-selection screen and read
     * back from its result.
     */
    private int noticeTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_condition_search_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        ym_toobar_c.setCenterText(getResources().getString(R.string.find_work));
        //初始化顶部状态栏
        ym_toobar_c.setDoubleImageResAndText(R.drawable.icon_find, getResources().getString(R.string.conditions_for));
        ym_toobar_c.setBackListener(v -> finish());
        // Opens the tag-selection screen with the current tags. onActivityResult expects that
        // screen to answer with result code 9030.
        ym_toobar_c.setDoubleClickListener(v -> {
            Intent intent = new Intent(mContext, ConditionSearchTGActivity.class);
            intent.putIntegerArrayListExtra("mainTags", mainTags);
            intent.putExtra("noticeTypeId", noticeTypeId);
            startActivityForResult(intent, 9030);
        });
        // 1 = vertical orientation
        wLinearLayoutManager = new WLinearLayoutManager(mContext, 1, false);
        recyclerView.setLayoutManager(wLinearLayoutManager);
        // Keeps up to 200 off-screen item views instead of recycling them.
        recyclerView.setItemViewCacheSize(200);
        childBeans = new ArrayList<>();
        beans = new ArrayList<>();
        noticeBeans = new ArrayList<>();

        // Asynchronous. beans is still empty when the profession popup below is built, and the
        // tags response later fills this same list object.
        tagsTopByJobType();

        cityShadowPopupView = new PCityShadowPopupView(mContext);
        // Here position is the city value itself, a String stored in city. An empty value leaves
        // city out of the request.
        cityShadowPopupView.setItemClickListener((position, label) -> {
            tv_city.setText(label);
            currentPage = 1;
            city = position;
            jobRoleFilter(1);
            cityShadowPopupView.dismiss();
            setChoiceStatus(1, false);
        });
        cityShadowPopupView.setOutSideTouchListener(b -> {
            if (b) {
                setChoiceStatus(1, false);
            }
        });


        pProfessionShadowPopupView = new PProfessionShadowPopupView(mContext, beans);
        // Replaces the tag selection with at most one id. The id-0 "any" entry yields an empty
        // list, so jobRoleFilter sends no prof_tags.
        pProfessionShadowPopupView.setItemClickListener((tagId, label) -> {
            tv_profession.setText(label);
            ArrayList<Integer> strings = new ArrayList<>();
            // mainTags is cleared before the new list is assigned. The tag list that was handed to
            // the tag screen, if it is the same object, is emptied as well.
            if (mainTags != null) {
                mainTags.clear();
            }
            if (tagId != 0)
                strings.add(tagId);
            currentPage = 1;
            mainTags = strings;
            jobRoleFilter(1);
            pProfessionShadowPopupView.dismiss();
            setChoiceStatus(2, false);
        });
        pProfessionShadowPopupView.setOutSideTouchListener(b -> {
            if (b) {
                setChoiceStatus(2, false);
            }
        });
        sexShadowPopupView = new PSexShadowPopupView(mContext);
        sexShadowPopupView.setItemClickListener((position, label) -> {
            tv_sex.setText(label);
            gender = position;
            currentPage = 1;
            jobRoleFilter(1);
            sexShadowPopupView.dismiss();
            setChoiceStatus(3, false);
        });
        sexShadowPopupView.setOutSideTouchListener(b -> {
            if (b) {
                setChoiceStatus(3, false);
            }
        });
        pnMoreShadowPopupView = new PNMoreShadowPopupView(mContext);
        // Copies all eight values from the "more" panel in one step, so a single confirm can
        // change several ranges at once. For example, ages 18 and 30 become "age_range":"18-30" on
        // the next request.
        pnMoreShadowPopupView.setAffirmListener((minAges, maxAges, minHeights, maxHeights, minPayments, maxPayments, time_range_start, time_range_end) -> {
            this.minAges = minAges;
            this.maxAges = maxAges;
            this.minHeights = minHeights;
            this.maxHeights = maxHeights;
            this.minPayments = minPayments;
            this.maxPayments = maxPayments;
            this.time_range_start = time_range_start;
            this.time_range_end = time_range_end;
            currentPage = 1;
            setChoiceStatus(4, false);
            jobRoleFilter(1);
            pnMoreShadowPopupView.dismiss();
        });
        pnMoreShadowPopupView.setOutSideTouchListener(b -> {
            if (b) {
                setChoiceStatus(4, false);
            }
        });

        setAdapter();
        // First load uses dataType 1 with every filter at its default: page 1, gender 0, no
        // ranges.
        jobRoleFilter(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code alone, not on requestCode. Any screen that returns 9030 with
        // a bundle replaces mainTags and noticeTypeId and reloads page 1.
        if (9030 == resultCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    mainTags = bundle.getIntegerArrayList("mainTags");
                    noticeTypeId = bundle.getInt("noticeTypeId");
                    currentPage = 1;
                    jobRoleFilter(1);
                }
            }
        }
    }

    /**
     * Each header toggles its own popup: tapping it while open dismisses it and un-highlights it,
     * otherwise it shows the popup anchored below the header and highlights that header.
     */
    @OnClick(value = {R.id.rl_city, R.id.rl_sex, R.id.rl_profession, R.id.rl_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                if (cityShadowPopupView.isShow()) {
                    cityShadowPopupView.dismiss();
                    setChoiceStatus(1, false);
                } else {
                    new XPopup.Builder(mContext).atView(v).asCustom(cityShadowPopupView).show();
                    setChoiceStatus(1, true);
                }
                break;
            case R.id.rl_sex:
                if (sexShadowPopupView.isShow()) {
                    sexShadowPopupView.dismiss();
                    setChoiceStatus(3, false);
                } else {
                    new XPopup.Builder(mContext).atView(v).asCustom(sexShadowPopupView).show();
                    setChoiceStatus(3, true);
                }
                break;
            case R.id.rl_profession:
                if (pProfessionShadowPopupView.isShow()) {
                    pProfessionShadowPopupView.dismiss();
                    setChoiceStatus(2, false);
                } else {
                    new XPopup.Builder(mContext).atView(v).asCustom(pProfessionShadowPopupView).show();
                    setChoiceStatus(2, true);
                }
                break;
            case R.id.rl_more:
                if (pnMoreShadowPopupView != null) {
                    if (pnMoreShadowPopupView.isShow()) {
                        pnMoreShadowPopupView.dismiss();
                        setChoiceStatus(4, false);
                    } else {
                        // The "more" panel opens from the right and has no status-bar shadow,
                        // unlike the other three, which drop down at the header.
                        new XPopup.Builder(mContext).popupPosition(PopupPosition.Right).hasStatusBarShadow(false).
                                atView(v).asCustom(pnMoreShadowPopupView).show();
                        setChoiceStatus(4, true);
                    }
                }
                break;
        }
    }

    //目前只需要处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only resets the highlight of whichever popups are showing. Closing the popup or the
        // screen is left to the super call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cityShadowPopupView.isShow())
                setChoiceStatus(1, false);
            if (pProfessionShadowPopupView.isShow())
                setChoiceStatus(2, false);
            if (sexShadowPopupView.isShow())
                setChoiceStatus(3, false);
            if (pnMoreShadowPopupView.isShow())
                setChoiceStatus(4, false);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Type codes are 1 city, 2 profession, 3 sex, 4 more. The chosen header gets purple text and
     * an up arrow when isChoice is true. The other three are always set to gray with a down arrow,
     * and any other type value changes nothing.
     */
    private void setChoiceStatus(int type, boolean isChoice) {
        if (1 == type) {
            if (isChoice) {
                tv_city.setTextColor(getColor(R.color.purple));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_city.setTextColor(getColor(R.color.gray_666));
                iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_profession.setTextColor(getColor(R.color.gray_666));
            iv_profession.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
        } else if (2 == type) {
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (isChoice) {
                tv_profession.setTextColor(getColor(R.color.purple));
                iv_profession.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_profession.setTextColor(getColor(R.color.gray_666));
                iv_profession.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
        } else if (3 == type) {
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (isChoice) {
                tv_sex.setTextColor(getColor(R.color.purple));
                iv_sex.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_sex.setTextColor(getColor(R.color.gray_666));
                iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
            tv_profession.setTextColor(getColor(R.color.gray_666));
            iv_profession.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_more.setTextColor(getColor(R.color.gray_666));
            iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
        } else if (4 == type) {
            tv_city.setTextColor(getColor(R.color.gray_666));
            iv_city.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_sex.setTextColor(getColor(R.color.gray_666));
            iv_sex.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            tv_profession.setTextColor(getColor(R.color.gray_666));
            iv_profession.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            if (isChoice) {
                tv_more.setTextColor(getColor(R.color.purple));
                iv_more.setImageDrawable(getDrawable(R.drawable.icon_up_o));
            } else {
                tv_more.setTextColor(getColor(R.color.gray_666));
                iv_more.setImageDrawable(getDrawable(R.drawable.icon_down_o));
            }
        }
    }

    /**
     * 岗位标签top
     */
    public void tagsTopByJobType() {
        // Runs once from initData. Success only appends to beans, so calling it again would add a
        // second "any" entry and duplicate tags.
        RxHttpUtils.get(YmApi.tagsTopByJobType)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> responseResult) {
                        Logger.d(responseResult);
                        JSONObject jsondo = JSON.parseObject(responseResult.data);//json字符串转jsonobject
                        // getInteger returns an Integer. Unboxing it into int throws if the
                        // response has no "code" field.
                        int code = jsondo.getInteger("code");//获取code
                        if (200 == code) {
                            JSONObject jsonObject = jsondo.getJSONObject("data");
                            // Synthetic first choice with id 0 and chosen state, so the profession
                            // popup has a "no restriction" option ahead of the server tags.
                            SearchTagsBean bean = new SearchTagsBean();
                            bean.setChoice(true);
                            bean.setId(0);
                            bean.setName(getString(R.string.either_profession));
                            beans.add(bean);
                            List<SearchTagsBean> searchTagsBeans = JSON.parseArray(jsonObject.getString("tags"), SearchTagsBean.class);
                            beans.addAll(searchTagsBeans);
                        } else if (1002 == code) {
                            showShortToast(mContext.getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = jsondo.getString("msg");//获取message
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * dataType selects how the response is applied: 1 for a filter change or first load, 2 for
     * pull-to-refresh, anything else for load-more append. The caller must set currentPage before
     * calling.
     */
    private void jobRoleFilter(final int dataType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        if (mainTags != null && mainTags.size() > 0)
            map.put("prof_tags", mainTags);
        if (!TextUtils.isEmpty(city))
            map.put("city", city);
        // gender is always sent, including its default of 0, unlike the other filters, which are
        // left out when unset.
        map.put("gender", gender);
        // A range is sent only when both ends are non-zero, formatted "min-max". A lone minimum
        // such as 160 with a max of 0 sends no height_range.
        if (0 != minAges && 0 != maxAges)
            map.put("age_range", minAges + "-" + maxAges);
        if (0 != minPayments && 0 != maxPayments)
            map.put("budget_range", minPayments + "-" + maxPayments);
        if (0 != minHeights && 0 != maxHeights)
            map.put("height_range", minHeights + "-" + maxHeights);
        // Start and end are sent together or not at all.
        if ((!TextUtils.isEmpty(time_range_start)) && (!TextUtils.isEmpty(time_range_end))) {
            map.put("time_range_start", time_range_start);
            map.put("time_range_end", time_range_end);
        }


        RxHttpUtils.post(YmApi.jobsFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    // Network failure shows the message and stops the refresh spinner. The list
                    // keeps its current contents.
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                        recyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> responseResult) {
                        Logger.d(responseResult);
                        JSONObject jsondo = JSON.parseObject(responseResult.data);//json字符串转jsonobject
                        int code = jsondo.getInteger("code");//获取code
                        if (200 == code) {
                            // This local list shadows the noticeBeans field. The item click
                            // listener in setAdapter reads the field, not this parsed page.
                            List<NewNoticeEntity> noticeBeans = JSON.parseArray(jsondo.getString("data"), NewNoticeEntity.class);
                            if (1 == dataType) {
                                // A non-empty page clears the adapter and then refills it. An
                                // empty or null page only swaps in the no-data image.
                                if (noticeBeans != null && noticeBeans.size() != 0) {
                                    setVisibility(true);
                                    rAdapter.removeData();
                                    rAdapter.addData(noticeBeans);
                                    rAdapter.notifyDataSetChanged();
                                } else {
                                    setVisibility(false);
                                }
                            } else if (2 == dataType) {
                                if (noticeBeans != null && noticeBeans.size() != 0) {
                                    setVisibility(true);
                                    rAdapter.removeData();
                                    rAdapter.addData(noticeBeans);
                                    rAdapter.notifyDataSetChanged();
                                    recyclerView.setRefreshing(false);
                                } else {
                                    setVisibility(false);
                                }
                            } else {
                                rAdapter.addData(noticeBeans);
                                rAdapter.notifyDataSetChanged();
                                if (noticeBeans != null && noticeBeans.size() != 0 && noticeBeans.size() >= 10) {
                                    recyclerView.loadMoreComplete();
                                } else {
                                    recyclerView.loadMoreEnd();
                                }
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg = jsondo.getString("msg");//获取message
                            showShortToast(msg);
                            recyclerView.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Wires the adapter and list callbacks. It must run before the first jobRoleFilter call,
     * because the response handlers use rAdapter.
     */
    private void setAdapter() {
        rAdapter = new ConditionSearchNoticeAdapter(mContext, noticeBeans);
        recyclerView.setAdapter(rAdapter);
        // Load-more advances the page and appends (dataType 3). Refresh returns to page 1 and
        // replaces the list (dataType 2). Both keep every active filter.
        recyclerView.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            currentPage++;
            jobRoleFilter(3);
        });
        recyclerView.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            currentPage = 1;
            jobRoleFilter(2);
        });
        // Opens the detail screen for the tapped row, using the job id looked up by position in
        // the noticeBeans field.
        rAdapter.setItemListener((holder, position) -> {
            Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
            intent.putExtra("noticeId", noticeBeans.get(position).getJob_id());
            startActivity(intent);
        });
    }

    /**
     * The list and the no-data image are never visible together. true shows the list, false shows
     * only the image.
     */
    private void setVisibility(boolean isVisibility) {
        if (isVisibility) {
            recyclerView.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }
}
