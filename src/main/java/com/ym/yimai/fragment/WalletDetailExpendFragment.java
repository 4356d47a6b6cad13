/*
 * Shows a paged list of wallet records fetched from the server with water_type 2, using a recycler
 * view that supports pull-to-refresh and load-more. initData builds the layout manager and adapter
 * and then starts the first request. The refresh and load-more listeners change the shared
 * currentPage counter before calling userMyRunningWaters with a type code. The response handler
 * uses that code to replace the rows, append to them, or swap the list for the no-data image.
 * currentPage is read when the request body is built, so each listener must update it before
 * calling.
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

public class WalletDetailExpendFragment extends BaseFragment {
    /**
     * Both view fields are filled in when the fragment's view is bound and set back to null on
     * unbind; setVisibility always shows exactly one of the two.
     */
    @BindView(R.id.recyclerview_w)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    private WLinearLayoutManager wLinearLayoutManager;
    private WalletAdapter adapter;
    /**
     * Given to the adapter when it is built; after that, rows arrive through adapter.addData and
     * this field is not touched again.
     */
    private List<WalletDetailBean> list;
    //当前页数
    private int currentPage = 1;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both recyclerview_w and iv_no_data, because the binding fails
        // when a required view is missing.
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initData() {
        super.initData();

        // Created before setAdapter runs, because the adapter receives this list when it is
        // constructed.
        list = new ArrayList<>();

        // 1 = vertical orientation
        wLinearLayoutManager = new WLinearLayoutManager(mContext,
                1,
                false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        // Keeps up to 500 off-screen row views in the cache instead of recycling them, which
        // trades memory for smoother scrolling back through long histories.
        recyclerview.setItemViewCacheSize(500);
        recyclerview.setHasFixedSize(true);

        setAdapter();

        // The initial load (type 1) runs only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            userMyRunningWaters(1);
        }
    }

    private void setAdapter() {
        adapter = new WalletAdapter(mContext, list);
        recyclerview.setAdapter(adapter);
        // The page number goes up before the request is sent, so after the initial page 1 the
        // first load-more asks for page 2 and the next one asks for page 3.
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            currentPage++;
            userMyRunningWaters(3);
        });

        // A refresh resets the counter to 1, so the first load-more after a refresh asks for page
        // 2 again.
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            currentPage = 1;
            userMyRunningWaters(2);
        });
        recyclerview.setOnItemClickListener((view, position) -> {

        });

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * Switches between the list and the no-data image so the screen never shows both or neither.
     */
    private void setVisibility(boolean hasData) {
        if (hasData) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 流水
     *
     * @param type 1 初始化加载 2 下拉刷新 3  上拉加载更多
     */
    private void userMyRunningWaters(final int type) {
        // The body is sent as JSON; for example, the first load-more sends page 2 with water_type
        // 2.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("water_type", 2);

        RxHttpUtils
                .post(YmApi.userMyRunningWaters)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request is only logged: the rows, the page counter and any
                        // loading indicator are left as they are.
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        // The response must be a JSON object with an integer code field, because
                        // that value is unboxed into an int.
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int retCode = jsonObject.getInteger("code");
                        if (200 == retCode) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // On code 200, the data object carries the is_last_page flag and a
                            // nested data array that is parsed into beans.
                            boolean is_last_page = data.getBoolean("is_last_page");
                            List<WalletDetailBean> walletDetailBeans = JSON.parseArray(data.getString("data"), WalletDetailBean.class);
                            // The initial load and a refresh both replace the rows with the new
                            // first page (removeData and then addData); when that page is null or
                            // empty, the no-data image is shown instead.
                            if (1 == type) {
                                if (walletDetailBeans != null && walletDetailBeans.size() != 0) {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(walletDetailBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    setVisibility(false);
                                }

                            } else if (2 == type) {
                                if (walletDetailBeans != null && walletDetailBeans.size() != 0) {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(walletDetailBeans);
                                    adapter.notifyDataSetChanged();
                                    // The pull-to-refresh indicator is stopped once the new first
                                    // page is in place.
                                    recyclerview.setRefreshing(false);
                                } else {
                                    setVisibility(false);
                                }
                            } else {
                                // A load-more appends the page to the existing rows, then uses
                                // is_last_page to choose between ending load-more for good and
                                // re-enabling it for the next page.
                                adapter.addData(walletDetailBeans);
                                adapter.notifyDataSetChanged();
                                if (is_last_page) {
                                    recyclerview.loadMoreEnd();
                                } else {
                                    recyclerview.loadMoreComplete();
                                }
                            }

                        } else if (1002 == retCode) {
                            // Code 1002 is treated as a lost login: the toast is shown first, then
                            // every activity is finished, the token is blanked and the login
                            // screen is opened.
                            showShortToast(getString(R.string.failure_tips));
                            //清除界面缓存
                            ActivityManagers.getInstance().finishAllActivity();
                            //清除登录缓存
                            SpCache.getInstance(mContext).put("access_token", "");
                            //跳转到登录界面
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg text as a toast and leaves the
                            // list unchanged.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }
}
