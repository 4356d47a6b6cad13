/*
 * Shows a paged list of users the signed-in user follows, and opens a user's profile page when one
 * is tapped. fav(dataType) requests page currentPage. It either replaces the list (first load,
 * pull-to-refresh, or a downward swipe on the empty image) or appends to it (load more). The
 * listeners set up in setAdapter and initData change currentPage before calling fav, and hiding
 * the fragment resets it to 1. setVisibility switches between the list and the empty-state image,
 * which appears on a request failure or an empty replacing load.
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
import com.ym.yimai.adapter.MyFocusAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.FocusBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的关注列表
 */

public class MineFocusFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Backing list handed to the adapter when it is built; item clicks read the clicked user's id
     * from it by position.
     */
    private List<FocusBean> list;
    /**
     * Page number appended to the request path; starts at 1, is incremented by load-more, and is
     * reset to 1 by refresh, the empty-image swipe and hiding the fragment.
     */
    private int currentPage = 1;

    private MyFocusAdapter adapter;
    /**
     * Touch coordinates kept between ACTION_DOWN and ACTION_UP for the swipe check on the empty
     * image.
     */
    private float startX, startY, offsetX, offsetY;

    /**
     * dataType 1 and 2 replace the adapter contents with the returned page, and 2 also stops the
     * refresh spinner; any other value (load-more passes 3) appends and updates the load-more
     * footer.
     */
    private void fav(int dataType) {
        // The page number is concatenated straight onto the path, so currentPage 3 requests
        // YmApi.fav followed by 3.
        GetRequest getRequest = RxHttpUtils.get(YmApi.fav + currentPage);
        getRequest.baseUrl(YmApi.BaseCommand).execute(new SimpleCallBack<CacheResult<String>>() {

            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                // A request failure hides the list and shows the empty-state image whatever the
                // dataType.
                setVisibility(false);
            }

            @Override
            public void onSuccess(CacheResult<String> t) {
                Logger.d(t);
                JSONObject jsonObject = JSON.parseObject(t.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    List<FocusBean> arrayList = JSON.parseArray(jsonObject.getString("data"), FocusBean.class);
                    if (1 == dataType) {
                        // Null or empty data on a first load shows the empty image instead of the
                        // list.
                        if (arrayList != null && arrayList.size() != 0) {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(arrayList);
                            adapter.notifyDataSetChanged();
                        } else {
                            setVisibility(false);
                        }
                    } else if (2 == dataType) {
                        if (arrayList != null && arrayList.size() != 0) {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(arrayList);
                            adapter.notifyDataSetChanged();
                            recyclerview.setRefreshing(false);
                        } else {
                            setVisibility(false);
                        }
                    } else {
                        // Appended without clearing, so earlier pages stay in the adapter.
                        adapter.addData(arrayList);
                        adapter.notifyDataSetChanged();
                        // A page of 1 to 10 items marks loading as complete so more can be
                        // requested; an empty or null page, or one over 10 items, ends load-more.
                        // For example 10 items calls loadMoreComplete and 0 calls loadMoreEnd.
                        if (arrayList != null && arrayList.size() != 0 && arrayList.size() <= 10) {
                            recyclerview.loadMoreComplete();
                        } else {
                            recyclerview.loadMoreEnd();
                        }
                    }
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    setVisibility(false);
                    Logger.d(jsonObject.getString("msg"));
                }
            }
        });
    }

    private void setAdapter() {
        // The adapter is created with list, so list must already exist, which is why initView
        // allocates it before calling this.
        adapter = new MyFocusAdapter(mContext, list);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            // Incremented before the request so fav(3) asks for the next page.
            currentPage++;
            fav(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            currentPage = 1;
            fav(2);
        });
        adapter.setItemListener((view, position) -> {
            Intent intent;
            // Compares with the signed-in user's id held in YmApplication; the own page is opened
            // with no extra, and another user's page gets that id as the userId extra.
            if (YmApplication.userId.equals(list.get(position).getId())) {
                intent = new Intent(mContext, PersonalPageNewActivity.class);
            } else {
                intent = new Intent(mContext, PersonalPageNewOActivity.class);
                intent.putExtra("userId", list.get(position).getId());
            }
            startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_focus;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.gray_f6f).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        // 1 = vertical
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));
        setAdapter();
    }

    private void setVisibility(boolean hasData) {
        if (hasData) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        super.initData();
        // Loads only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            fav(1);
        }
        // The empty-state image doubles as a pull-down-to-retry surface, since the list itself is
        // hidden then.
        iv_no_data.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:   // 记录按下的位置
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:  // 手指离开屏幕时根据偏移量判断滑动方向
                    offsetX = event.getX() - startX;
                    offsetY = event.getY() - startY;
                    // Mostly horizontal moves are ignored, and a downward move of more than 5
                    // pixels reloads page 1. Example: down at (100,100) and up at (103,140) give
                    // offsetX 3 and offsetY 40, so it reloads.
                    if (Math.abs(offsetX) > Math.abs(offsetY)) {
                        // 侧滑不处理
                    } else if (offsetY > 5) {
                        // 下滑重新加载第一页
                        currentPage = 1;
                        fav(1);
                    }
                    break;
            }
            // Returning true consumes ACTION_DOWN, which the view needs to keep receiving the
            // matching ACTION_UP.
            return true;
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.d("可见");
        } else {
            Logger.d("不可见");
            // Resetting here makes the next load start from the first page.
            currentPage = 1;
        }
    }
}
