/*
 * Lists the rate reviews still waiting to be written, in a vertical list with pull-to-refresh and
 * load-more. initView builds the list, layout manager and adapter and makes the first request with
 * dataType 1; the refresh and load-more listeners request with 2 and 3, and an EventMessage with
 * code 9020 reloads with 1. Each successful response swaps the adapter's rows for the returned
 * page and shows either the list or the no-data image. Row buttons open the rating or detail
 * screen for the row's appl_id; a 1002 code clears the token and opens login.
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
import com.ym.yimai.activity.RatingActivity;
import com.ym.yimai.activity.RatingDetailActivity;
import com.ym.yimai.adapter.RatingAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.RatingBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 费率评价--待评
 */
public class RatingRemainFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Backing list for RatingAdapter; the row button handlers read appl_id from it by position.
     */
    private List<RatingBean> list;
    private WLinearLayoutManager wLinearLayoutManager;
    private RatingAdapter adapter;
    /**
     * Page sent with each request: 0 by default, set to 1 only when a row button is tapped.
     */
    private int currentPage;


    /**
     * White status bar with dark status icons for this screen.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rating;
    }




    /**
     * 接口--费率评价待评列表
     *
     * @param dataType 1（正常） 2（下拉刷新）  3（上拉刷新）
     */
    private void jobsRattingWaitRateList(int dataType) {
        // Body is just the page number, e.g. {"page":0} before any row button has been tapped.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        PostRequest postRequest = RxHttpUtils
                .post(YmApi.jobsRattingWaitRateList)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                // Request failures are logged and toasted; refresh and load-more states are left
                // as they are.
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                // Branches on the response code: 200 shows the rows, 1002 forces a new login,
                // others toast msg.
                JSONObject json_result = JSON.parseObject(result.data);
                int code = json_result.getInteger("code");
                if (200 == code) {     //成功
                    String data = json_result.getString("data");
                    // Each branch ends with the no-data image when the parsed array is null or
                    // empty.
                    List<RatingBean> parseArray = JSON.parseArray(data, RatingBean.class);
                    if (1 == dataType) {     //正常
                        if (parseArray == null || parseArray.size() == 0) {
                            setVisibility(false);
                        } else {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(parseArray);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (2 == dataType) {   //下拉刷新
                        // A pull-to-refresh response is handled like a normal load, but also stops
                        // the refresh spinner when rows came back.
                        if (parseArray == null || parseArray.size() == 0) {
                            setVisibility(false);
                        } else {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(parseArray);
                            adapter.notifyDataSetChanged();
                            recyclerview.setRefreshing(false);
                        }
                    } else {    //上拉刷新
                        // Load-more clears the adapter first, so only the newly returned page is
                        // shown, then ends the load-more state.
                        adapter.removeData();
                        adapter.addData(parseArray); //将新加载到的数据添加进集合
                        adapter.notifyDataSetChanged();
                        recyclerview.loadMoreEnd(); //上拉刷新结束
                        if (parseArray == null || parseArray.size() == 0) {
                            setVisibility(false);
                        } else {
                            setVisibility(true);
                        }
                    }

                } else if (1002 == code) {
                    // On 1002 the activities are finished and the saved token is emptied before
                    // login opens.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Other codes surface the server's msg as a toast.
                    String msg = json_result.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }


    /**
     * The adapter must exist before any request, since the response callbacks call its methods.
     */
    private void setAdapter() {
        adapter = new RatingAdapter(mContext, list);
        recyclerview.setAdapter(adapter);

        //设置上拉加载刷新监听
        recyclerview.setOnLoadMoreListener(() -> {
            // Load-more asks for dataType 3 and refresh below for dataType 2, each with the
            // current page.
            Logger.d("onLoadMore");
            jobsRattingWaitRateList(3);

        });

        //设置下拉加载刷新监听
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            jobsRattingWaitRateList(2);
        });

        adapter.setItemListener((v, position) -> {

        });

        // Rate button: page reset to 1, then RatingActivity opens with this row's appl_id.
        adapter.setImmediateListener((v, position) -> {
            currentPage = 1;
            Intent intent = new Intent(mContext, RatingActivity.class);
            intent.putExtra("appl_id", list.get(position).getAppl_id());
            startActivity(intent);
        });

        // View button: page reset to 1, then RatingDetailActivity opens with this row's appl_id.
        adapter.setViewImmediateListener((v, position) -> {
            currentPage = 1;
            Intent intent = new Intent(mContext, RatingDetailActivity.class);
            intent.putExtra("appl_id", list.get(position).getAppl_id());
            startActivity(intent);
        });

    }

    /**
     * Shows the list and hides the image when true, and the reverse when false.
     */
    private void setVisibility(boolean isFlag) {
        if (isFlag) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Unlike the all-reviews screen, the whole setup and the first request run from initView.
     */
    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        wLinearLayoutManager = new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        // Caches up to 200 off-screen rows.
        recyclerview.setItemViewCacheSize(200);
        recyclerview.setHasFixedSize(true);

        setAdapter();
        // The first load runs only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            jobsRattingWaitRateList(1);

        }

    }


    @Override
    public void onMainThread(EventMessage msg) {
        super.onMainThread(msg);
        // Event code 9020 reloads the waiting list with dataType 1; other events need nothing
        // beyond the base class.
        if (msg != null && 9020 == msg.getCode()) {  //处理相关事件
            if (getActivity() != null && !getActivity().isFinishing()) {
                jobsRattingWaitRateList(1);
            }
        }
    }
}
