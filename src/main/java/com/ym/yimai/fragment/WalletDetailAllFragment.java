/*
 * Lists wallet detail entries page by page. Each request posts the current page and a water_type
 * of 0 to the running-waters endpoint, and the reply's data object supplies the entries and an
 * is_last_page flag. A dataType of 1 (first load) or 2 (refresh) replaces the adapter's entries;
 * any other value, used for load-more, appends them and tells the list whether more pages remain.
 * The callbacks share currentPage: load-more advances it before requesting, and refresh resets it
 * to 1. A 1002 reply logs the user out to the login screen.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.adapter.WalletAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.WalletDetailBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包明细
 */

public class WalletDetailAllFragment extends BaseFragment {
    /**
     * Bound to the view whose id is recyclerview_w.
     */
    @BindView(R.id.recyclerview_w)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    private WLinearLayoutManager wLinearLayoutManager;
    private WalletAdapter adapter;

    /**
     * Page to request next. Example: after the first load and two load-mores it is 3, and a
     * refresh sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to the adapter when it is built.
     */
    private List<WalletDetailBean> list;

    /**
     * Wires the list callbacks to userMyRunningWaters, adjusting the page counter before each
     * request; the item-click handler is empty, so tapping an entry does nothing.
     */
    private void setAdapter() {
        adapter = new WalletAdapter(mContext, list);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            currentPage++;
            userMyRunningWaters(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            currentPage = 1;
            userMyRunningWaters(2);
        });
        recyclerview.setOnItemClickListener(((view, position) -> {

        }));
    }

    private void setVisibility(boolean isVisibility) {
        if (isVisibility) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the request for currentPage and applies the reply according to dataType. Failures are
     * only logged, leaving the list, its visibility and any refreshing or loading state as they
     * were.
     */
    private void userMyRunningWaters(int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("water_type", 0);
        RxHttpUtils.post(YmApi.userMyRunningWaters)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int resultCode = jsonObject.getInteger("code");
                        if (200 == resultCode) {
                            // On a 200 reply, data must be an object holding a boolean
                            // is_last_page; a missing flag would fail when unboxed to boolean.
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            boolean is_last_page = dataObj.getBoolean("is_last_page");
                            String data_arr = dataObj.getString("data");
                            List<WalletDetailBean> walletDetailBeans = JSON.parseArray(data_arr, WalletDetailBean.class);
                            if (1 == dataType) {
                                if (walletDetailBeans == null || walletDetailBeans.size() == 0) {
                                    setVisibility(false);
                                    return;
                                }
                                setVisibility(true);
                                adapter.removeData();
                                adapter.addData(walletDetailBeans);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            if (2 == dataType) {
                                if (walletDetailBeans == null || walletDetailBeans.size() == 0) {
                                    setVisibility(false);
                                    return;
                                }
                                setVisibility(true);
                                adapter.removeData();
                                adapter.addData(walletDetailBeans);
                                adapter.notifyDataSetChanged();
                                recyclerview.setRefreshing(false);
                                return;
                            }
                            // Load-more appends without touching visibility, then is_last_page
                            // chooses between ending load-more and completing this round. Example:
                            // page 3 of 3 gives is_last_page true, so loadMoreEnd is called.
                            adapter.addData(walletDetailBeans);
                            adapter.notifyDataSetChanged();
                            if (is_last_page) {
                                recyclerview.loadMoreEnd();
                            } else {
                                recyclerview.loadMoreComplete();
                            }
                        } else if (1002 == resultCode) {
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

    /**
     * Sets up the list in initData: a vertical layout manager, a 500-item view cache, fixed size
     * and the adapter. The first request is sent only while the host activity exists and is not
     * finishing.
     */
    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();

        wLinearLayoutManager = new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        recyclerview.setItemViewCacheSize(500);
        recyclerview.setHasFixedSize(true);
        setAdapter();
        if (getActivity() != null && !getActivity().isFinishing()) {
            userMyRunningWaters(1);
        }
    }

    /**
     * White status bar with dark status-bar text.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }
}
