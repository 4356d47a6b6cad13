/*
 * Shows rating entries from the server in a list that supports pull-to-refresh and load-more, with
 * an image shown instead when there is nothing to list. initView sets up the toolbar and layout
 * manager, builds the adapter through setAdapter, then requests the first load.
 * jobsRattingRateList posts the current page number and applies the reply according to a dataType
 * flag: 1 for the first load, 2 for refresh, anything else for load-more. Buttons in the adapter
 * open RatingActivity or RatingDetailActivity for the tapped entry's appl_id.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.RatingAdapter;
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
import com.ym.yimai.bean.RatingBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionedNoticeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    YmToolbar             toolbar;
    @BindView(R.id.recyclerview)
    CustomRecyclerView    recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView             iv_no_data;
    private RatingAdapter adapter;
    /**
     * Backing list given to the adapter; the button handlers read appl_id from it by position.
     */
    private List<RatingBean>    list;
    /**
     * Page number sent with every list request; it starts at 0 and is set to 1 when an entry's
     * screen is opened.
     */
    private int           currentPage;
    private WLinearLayoutManager wLinearLayoutManager;

    @Override
    protected void initView() {
        super.initView();
        toolbar.setBackListener(v -> finish());
        toolbar.setCenterText(getString(R.string.collectioned_notice));
        list = new ArrayList<>();
        // 1 = vertical orientation
        wLinearLayoutManager = new WLinearLayoutManager(mContext, 1, false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        // Lets the recycler view keep up to 200 off-screen item views before recycling them.
        recyclerview.setItemViewCacheSize(200);
        recyclerview.setHasFixedSize(true);
        // The adapter must exist before the first request, because the response handler calls
        // methods on it.
        setAdapter();
        jobsRattingRateList(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collectioned_notice;
    }

    /**
     * dataType decides how a successful reply is applied: 1 is the initial load, 2 is
     * pull-to-refresh, and any other value is handled as load-more.
     */
    private void jobsRattingRateList(final int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        String json = JSON.toJSONString(params);
        PostRequest request = (PostRequest) RxHttpUtils.post(YmApi.jobsRattingRateList).baseUrl(YmApi.BaseCommand).upJson(json);

        request.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("\u8bf7\u6c42\u5931\u8d25\uff1a" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    String data = jsonObject.getString("data");
                    List<RatingBean> datas = JSON.parseArray(data, RatingBean.class);
                    // On the first load and on refresh, the adapter is cleared and refilled only
                    // when the page has items; an empty or missing array just hides the list and
                    // shows the empty image.
                    if (1 == dataType) {
                        if (datas != null && datas.size() != 0) {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            setVisibility(false);
                        }
                    } else if (2 == dataType) {
                        if (datas != null && datas.size() != 0) {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(datas);
                            adapter.notifyDataSetChanged();
                            // The refresh indicator is turned off here, after the new items have
                            // been applied.
                            recyclerview.setRefreshing(false);
                        } else {
                            setVisibility(false);
                        }
                    } else {
                        // The load-more branch clears the adapter and refills it with this page,
                        // ends load-more, and then sets visibility by whether the page had items.
                        adapter.removeData();
                        adapter.addData(datas);
                        adapter.notifyDataSetChanged();
                        recyclerview.loadMoreEnd();
                        if (datas != null && datas.size() != 0) {
                            setVisibility(true);
                        } else {
                            setVisibility(false);
                        }
                    }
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


    private void setAdapter() {
        adapter = new RatingAdapter(mContext, list);
        recyclerview.setAdapter(adapter);
        // Load-more and refresh both request the current page and differ only in dataType, 3 and
        // 2.
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
                jobsRattingRateList(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            jobsRattingRateList(2);
        });
        adapter.setItemListener((view,position)->{

        });
        adapter.setItemListener((view,position)->{

        });
        // Both button listeners reset currentPage to 1 and pass the tapped entry's appl_id; this
        // one opens RatingActivity, and the next one opens RatingDetailActivity.
        adapter.setImmediateListener((view,position)->{
            currentPage=1;
            Intent intent=new Intent(mContext,RatingActivity.class);
            intent.putExtra("appl_id",list.get(position).getAppl_id());
            startActivity(intent);
        });
        adapter.setViewImmediateListener((view,position)->{
            currentPage=1;
            Intent intent=new Intent(mContext,RatingDetailActivity.class);
            intent.putExtra("appl_id",list.get(position).getAppl_id());
            startActivity(intent);
        });
    }

    //Shows the list, or the empty-state image when there is no data
    private void setVisibility(boolean isShow) {
        if (isShow) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }
}
