/*
 * Shows artists in a three-column paged grid loaded from the user filter endpoint, with a
 * placeholder image when nothing comes back. initView builds the grid and adapter once and
 * requests page 1. Pull-to-refresh, a downward swipe on the placeholder and load-more all go
 * through userExplore, with a load type that says whether to replace the list or append to it.
 * currentPage is shared state: each trigger sets it before the request, and userExplore reads it
 * when building the request body. A response code of 1002 ends the session and sends the user to
 * login.
 */
package com.ym.yimai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.PersonalPageNewActivity;
import com.ym.yimai.activity.PersonalPageNewOActivity;
import com.ym.yimai.adapter.ArtistSquareAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.ArtistBean;
import com.ym.yimai.widget.WGridLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.customrecycleview.skeleton.ByRVItemSkeletonScreen;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtistSquareFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    private ByRVItemSkeletonScreen bySkeleton;

    /**
     * Backing list handed to the adapter in setAdapter; responses change what is shown through the
     * adapter's removeData and addData rather than by assigning this field.
     */
    private List<ArtistBean> artistBeans;
    private ArtistSquareAdapter rAdapter;
    /**
     * Guards the one-time layout manager, item decoration and adapter setup, so a repeated
     * initView does not stack another decoration onto the grid.
     */
    private boolean isFristIn = true;
    /**
     * Page number sent with each request, starting at 1. Refresh, the swipe-down retry, item
     * clicks while load-more is enabled, and hiding the fragment reset it; only load-more advances
     * it.
     */
    private int currentPage =1;

    /**
     * Finger movement from ACTION_DOWN to ACTION_UP on the placeholder image, kept in fields
     * between the two touch events.
     */
    private float offsetX;      //X轴
    private float offsetY;      //Y轴
    private float startX;
    private float startY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        super.initData();

        // The placeholder is what the user sees when a load returns nothing, so a vertical swipe
        // on it retries page 1 through the first-load path.
        iv_no_data.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX =  event.getX();
                    startY =  event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                        //手指离开，判断是否左右滑动，若在触发的临界范围内就不做处理
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;
                        // The larger axis decides the gesture. For example, down at (100,100) and
                        // up at (110,160) gives offsetX 10 and offsetY 60, so it counts as
                        // vertical; being over 5, it counts as a downward swipe.
                        if (Math.abs(offsetX) > Math.abs(offsetY)){
                            //左右滑动
                            if (offsetX < -5){
                                //向左滑
                            }else if (offsetX == 5){
                            }else if (offsetX > 5){
                                //向右滑
                            }else {
                            }
                        }else {
                            //上下滑动
                            if (offsetY < -5){
                                //上滑
                            }else if (offsetY == 5){
                            }else if (offsetY > 5){
                                //下滑：重新加载第一页
                                currentPage = 1;
                                userExplore(1);
                            }else {
                            }
                        }
                    break;
                default:
                    break;
            }

            // Returning true consumes ACTION_DOWN, which Android requires for this listener to
            // keep receiving the ACTION_UP that holds the check.
            return true;
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.gray_f6f).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_square;
    }

    @Override
    protected void initView() {
        super.initView();
        artistBeans = new ArrayList<>();
        if (isFristIn){
            isFristIn = false;
            // Three columns per row.
            recyclerview.setLayoutManager(new WGridLayoutManager(mContext, 3));
            recyclerview.addItemDecoration(CommItemDecoration.createHorizontal(mContext, -1, 15));

            setAdapter();
        }
        // The request is skipped when the host activity is gone or finishing, because the
        // callbacks update this fragment's views.
        if(getActivity() != null && !getActivity().isFinishing()){
            userExplore(1);
        }

    }

    private void hideBySkeleton() {
        if (bySkeleton != null){
            // Hides the skeleton screen one second later, posted on the list view's message queue.
            recyclerview.postDelayed(() -> bySkeleton.hide(), 1000);
        }
    }

    private void setAdapter() {
        rAdapter = new ArtistSquareAdapter(mContext, artistBeans);
        recyclerview.setAdapter(rAdapter);

        //设置下啦刷新
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            //设置当前页
            currentPage = 1;
            //请求网络
            userExplore(2);
        });

        //设置上拉加载
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            //设置当前页
            ++currentPage;
            //请求网络
            userExplore(3);
        });


        //单项点击事件
        recyclerview.setOnItemClickListener((view, position) -> {
            ArtistBean artistBean = rAdapter.getItemData(position);

            if (artistBean != null){
                if (recyclerview.isLoadMoreEnabled()){
                    //可加载更多时，把当前页重置为第一页
                    currentPage = 1;
                }

                Intent intent;
                String userId = artistBean.getId();
                // Tapping your own entry opens the own-profile screen with no extra; any other
                // artist opens the other-profile screen with the id in the userId extra.
                if (YmApplication.userId.equals(userId)){
                    intent = new Intent(mContext, PersonalPageNewActivity.class);
                }else {
                    intent = new Intent(mContext, PersonalPageNewOActivity.class);
                    intent.putExtra("userId", userId);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 设置加载数据显示状态
     */
    private void setVisibility(boolean isVisible){
        // true shows the grid and hides the placeholder and false does the reverse, so after each
        // call exactly one of the two is visible.
        if (isVisible){
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        }else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发现：筛选艺人列表
     */
    private void userExplore(final int loadType) {

        // loadType picks how the result is applied: 1 means first load or swipe retry, 2 means
        // pull-to-refresh, and 3 means load-more. The body is posted as JSON holding the current
        // page, sort_by 5 and profile_completeness 2.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);    //页码(从1开始)
        map.put("sort_by", 5);  //排序
        map.put("profile_completeness",2);  //资料完整度门槛

        RxHttpUtils
                .post(YmApi.userFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        // Any network or API failure replaces the grid with the placeholder,
                        // whatever the load type.
                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        Integer code = jsonObject.getInteger("code");

                        // A 200 response carries the artist array under data. 1002 logs the user
                        // out, and any other code hides the grid and shows the server's msg.
                        if (200 == code) {
                            List<ArtistBean> artistBeans = JSON.parseArray(jsonObject.getString("data"), ArtistBean.class);

                            // Types 1 and 2 replace the adapter contents, and an empty or missing
                            // array shows the placeholder instead.
                            if (1 == loadType){
                                //1.首次加载
                                if (null != artistBeans && 0 != artistBeans.size()){
                                    setVisibility(true);
                                    rAdapter.removeData();
                                    rAdapter.addData(artistBeans);
                                    rAdapter.notifyDataSetChanged();
                                }else {
                                    setVisibility(false);
                                }

                            }else if (2 == loadType){
                                //2.下拉刷新
                                if (null != artistBeans && 0 != artistBeans.size()) {
                                    setVisibility(true);
                                    rAdapter.removeData();
                                    rAdapter.addData(artistBeans);
                                    rAdapter.notifyDataSetChanged();
                                    recyclerview.setRefreshing(false);
                                }else {
                                    setVisibility(false);
                                }
                            }else {
                                //3.上拉加载
                                rAdapter.addData(artistBeans);
                                rAdapter.notifyDataSetChanged();
                                if (null == artistBeans || artistBeans.size() == 0 || artistBeans.size() < 10)
                                    recyclerview.loadMoreEnd();
                                else
                                    recyclerview.loadMoreComplete();
                            }

                        }else if (1002 == code){
                            // Drops the session: shows the failure tip, finishes every tracked
                            // activity, blanks the stored access token and opens login.
                            showShortToast(getString(R.string.failure_tips));
                            //清空所有activity栈
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            setVisibility(false);
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }

                });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            Logger.d( "可见");
        }else {
            // Leaving view resets the page, so the next request made by this fragment starts again
            // from page 1.
            currentPage = 1;
            Logger.d( "不可见");
        }
    }
}
