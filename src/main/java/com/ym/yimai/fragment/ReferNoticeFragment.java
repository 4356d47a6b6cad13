/*
 * Shows a list of recommended notices. On creation it posts the page number and the stored
 * location to the job-suggest endpoint, fills the adapter with the parsed NoticeBean entries, and
 * switches between the list and an empty-data image. One request method serves the first load,
 * pull-to-refresh and load-more; a dataType code of 1, 2 or 3 decides only how the reply is
 * applied. A server code of 1002 finishes every activity, blanks the stored access token and opens
 * the login screen. An event with code 9015 clears the list and repeats the first load, and a
 * cached string stored under the class's simple name is read but only logged.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.NoticeDetailWebActivity;
import com.ym.yimai.adapter.ReferNoticeAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.converter.SerializableDiskConverter;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.subsciber.BaseSubscriber;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.LocationBean;
import com.ym.yimai.bean.NoticeBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐通告
 */

public class ReferNoticeFragment extends BaseFragment {
    /**
     * Scrolling list for the notices; setVisibility hides it whenever there is nothing to show.
     */
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    /**
     * Empty-state image, shown in place of the list after an empty reply, a failed request or a
     * reply code other than 200.
     */
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    private WLinearLayoutManager wLinearLayoutManager;
    private ReferNoticeAdapter adapter;

    /**
     * Page number sent with each request; nothing in this class changes it, so every request,
     * load-more included, asks for page 1.
     */
    private int currentPage = 1;
    /**
     * List handed to the adapter when it is built; the item-click handler reads the tapped entry
     * from it by position, and the 9015 event clears it.
     */
    private List<NoticeBean> noticeBeans;

    /**
     * Creates the adapter over noticeBeans and wires the list callbacks: load-more sends dataType
     * 3, refresh sends dataType 2, and a tap opens the notice detail page with the tapped entry's
     * job id as the noticeId extra. noticeBeans must already exist when this runs, and initView
     * creates it first.
     */
    private void setAdapter() {
        adapter = new ReferNoticeAdapter(mContext, noticeBeans);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            jobSuggest(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            jobSuggest(2);
        });
        adapter.setItemListener((view, pos) -> {
            if (noticeBeans == null) return;
            Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
            intent.putExtra("noticeId", noticeBeans.get(pos).getJob_id());
            startActivity(intent);
        });
    }

    /**
     * true shows the list and hides the empty image, and false does the reverse, so after each
     * call exactly one of the two is visible.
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

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Gives this fragment a gray_f6f status bar with dark status-bar text.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f6f)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Prepares the list before any data arrives: the backing list, a vertical layout manager, a
     * 200-item view cache, fixed size, then the adapter and its callbacks. The first request
     * (dataType 1) is sent only while the host activity exists and is not finishing; the cache
     * read that follows runs in either case.
     */
    @Override
    protected void initView() {
        super.initView();
        noticeBeans = new ArrayList<>();

        wLinearLayoutManager = new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        recyclerview.setItemViewCacheSize(200);
        recyclerview.setHasFixedSize(true);
        setAdapter();
        if (getActivity() != null && !getActivity().isFinishing()) {
            jobSuggest(1);
        }
        onLoadCache();
    }

    /**
     * Posts page and location as a JSON body and applies the reply according to dataType: 1 is the
     * first load, 2 a pull-to-refresh, and any other value is treated as load-more. Example: a
     * refresh that returns three notices shows the list, replaces the adapter's data with those
     * three, redraws the list and ends the refreshing state.
     */
    public void jobSuggest(int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        // The coordinates are read from the static fields on YmApplication at the moment of the
        // call.
        LocationBean locationBean = new LocationBean();
        locationBean.setLat(YmApplication.latitude);
        locationBean.setLon(YmApplication.longitude);
        params.put("location", locationBean);
        RxHttpUtils.post(YmApi.jobSuggest)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    // A failed request shows its message and switches to the empty image, whatever
                    // the dataType was.
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        // The reply must carry a numeric code, because getInteger returns an
                        // Integer and unboxing a missing one into int would throw.
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int resultCode = jsonObject.getInteger("code");
                        String dataArr = jsonObject.getString("data");
                        if (200 == resultCode) {
                            // data is parsed as a JSON array of NoticeBean; each branch below
                            // handles a null or empty result itself.
                            List<NoticeBean> talentData = JSON.parseArray(dataArr, NoticeBean.class);
                            if (1 == dataType) {
                                if (talentData == null || talentData.size() == 0) {
                                    setVisibility(false);
                                    return;
                                }
                                setVisibility(true);
                                adapter.removeData();
                                adapter.addData(talentData);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // Same as the first load, plus ending the refreshing state once the
                            // new data is shown.
                            if (2 == dataType) {
                                if (talentData == null || talentData.size() == 0) {
                                    setVisibility(false);
                                    return;
                                }
                                setVisibility(true);
                                adapter.removeData();
                                adapter.addData(talentData);
                                adapter.notifyDataSetChanged();
                                recyclerview.setRefreshing(false);
                                return;
                            }
                            // Load-more path: the returned entries replace the current ones
                            // instead of being appended, and loadMoreEnd is called whether or not
                            // any entries came back.
                            adapter.removeData();
                            adapter.addData(talentData);
                            adapter.notifyDataSetChanged();
                            recyclerview.loadMoreEnd();
                            if (talentData == null || talentData.size() == 0) {
                                setVisibility(false);
                            } else {
                                setVisibility(true);
                            }
                        } else if (1002 == resultCode) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            setVisibility(false);
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Reads a String from the disk cache under the key ReferNoticeFragment, using
     * serialized-object conversion; the value is only written to the log and never reaches the
     * list.
     */
    public void onLoadCache() {
        RxHttpUtils.getRxCacheBuilder()
                .diskConverter(new SerializableDiskConverter())
                .build()
                .load(new TypeToken<String>() {
                }.getType(), ReferNoticeFragment.class.getSimpleName())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("获取缓存失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.d("获取缓存成功:" + s.toString());
                    }
                });
    }

    /**
     * Event code 9015 reloads the list from scratch, but only while the host activity is alive:
     * the backing list is cleared and a first-load request is sent. The base class handles every
     * event first.
     */
    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        if (event != null) {
            if (9015 == event.getCode()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (noticeBeans != null) {
                        noticeBeans.clear();
                    }
                    jobSuggest(1);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_referral_notice;
    }

}
