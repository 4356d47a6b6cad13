/*
 * Shows the list of official announcements. initData sets up the toolbar and a vertical list,
 * setAdapter wires pull-to-refresh, load-more and item taps, and notice fetches announcements from
 * the server and hands them to the adapter. Every request hits the same endpoint with no page
 * parameter. Each successful non-empty response goes through removeData then addData on the
 * adapter, so the three modes differ only in which list state they end afterwards. An empty
 * result, a non-200 code or a request error shows the no-data image instead of the list, and code
 * 1002 sends the user back to login.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.AnnouncementAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.AnnouncementBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息页面
 */

public class AnnouncementActivity extends BaseActivity {

    @BindView(R.id.toolbar_v)
    YmToolbar toolbar_v;

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Backing list handed to the adapter; the item click reads the tapped announcement from it by
     * position.
     */
    private List<AnnouncementBean> announcementBeanList;

    private AnnouncementAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce;
    }

    @Override
    protected void initData() {
        super.initData();
        //官方消息
        toolbar_v.setCenterText(getString(R.string.official_information));
        toolbar_v.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // Created before setAdapter because the adapter is constructed with this list.
        announcementBeanList = new ArrayList<>();
        setAdapter();

        //初始化 第一次进入界面数据 设 1 ， 刷新 数据： 2，加载 数据：3
        notice(1);
    }

    private void setAdapter() {
        adapter = new AnnouncementAdapter(mContext, announcementBeanList);
        recyclerview.setAdapter(adapter);

        //监听下拉刷新
        recyclerview.setOnRefreshListener(() -> {
            Logger.d( "onRefresh");
            // Mode 2 makes notice stop the refresh indicator after a non-empty result.
            notice(2);
        });

        //监听上拉加载更多
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d( "onLoadMore");
            // Mode 3 makes notice call loadMoreEnd after a non-empty result; the request itself is
            // the same as for a refresh.
            notice(3);
        });

        //设置item监听
        adapter.setItemListener((view, position) -> {

            Intent intent = new Intent(mContext, AnnouncementDetailActivity.class);
            // The detail screen reads this same key with getSerializableExtra, so the key must
            // match on both sides.
            intent.putExtra("announceBean", announcementBeanList.get(position));
            startActivity(intent);

        });

    }

    /**
     * Switches between the list and the no-data image; exactly one of them is visible after each
     * call.
     */
    private void setVisibility(boolean isData) {
        if (isData) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isRefush is 1 for the first load, 2 for pull-to-refresh and 3 for load-more; any value other
     * than 1 or 2 is handled as load-more.
     */
    private void notice(final int isRefush) {
        String url = YmApi.notice;
        GetRequest getRequest = RxHttpUtils.get(url);
        getRequest.baseUrl(YmApi.BaseCommand);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {

            @Override
            public void onError(ApiException e) {
                // A request failure is shown the same way as an empty result.
                Logger.d(e.getMessage());
                recyclerview.setVisibility(View.GONE);
                iv_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(CacheResult<String> cacheResult) {
                // The response body is JSON with an integer code, a data array of announcements
                // and, for other codes, a msg text.
                JSONObject jsStr = JSON.parseObject(cacheResult.data);
                int code = jsStr.getInteger("code");
                if (200 == code) {

                    // 刷新 回传 data，数组解析

                    List<AnnouncementBean> announcementBeanNews = JSON.parseArray(jsStr.getString("data"), AnnouncementBean.class);

                    if (1 == isRefush) {
                        if (announcementBeanNews != null && announcementBeanNews.size() != 0) {

                            setVisibility(true);

                            adapter.removeData();
                            adapter.addData(announcementBeanNews);
                            adapter.notifyDataSetChanged();

                        } else {
                            // A missing or empty data array hides the list and shows the no-data
                            // image.
                            setVisibility(false);

                        }
                    } else if (2 == isRefush) {
                        if (announcementBeanNews != null && announcementBeanNews.size() != 0) {

                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(announcementBeanNews);
                            adapter.notifyDataSetChanged();
                            recyclerview.setRefreshing(false);
                        } else {
                            setVisibility(false);
                        }

                    } else {


                        if (announcementBeanNews != null && announcementBeanNews.size() != 0) {

                            setVisibility(true);

                            adapter.removeData();
                            adapter.addData(announcementBeanNews);

                            adapter.notifyDataSetChanged();
                            recyclerview.loadMoreEnd();
                        } else {
                            setVisibility(false);
                        }

                    }


                } else if (1002 == code) {

                    // Code 1002 is handled as an expired login: all activities are finished, the
                    // stored access_token is blanked and the login screen is opened.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {

                    // Any other code hides the list and only logs the server's msg; no toast is
                    // shown.
                    String msg = jsStr.getString("msg");
                    recyclerview.setVisibility(View.GONE);
                    iv_no_data.setVisibility(View.VISIBLE);
                    Logger.d(msg);
                }
            }
        });
    }

}
