/*
 * Shows a paged list of job notices, fetched by posting the page number and sort_by as JSON to
 * YmApi.jobFilter, and swaps between the list and a no-data image. initView builds the adapter and
 * its listeners, then loads page 1. Pull-to-refresh, load-more and a downward drag on the empty
 * image all call jobExplore with a mode (1 first load, 2 refresh, 3 append) that decides whether
 * results replace or extend the rows. currentPage is the shared cursor: refresh, the drag and
 * becoming invisible reset it to 1, and load-more increments it before the request.
 */
package com.ym.yimai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.NoticeDetailWebActivity;
import com.ym.yimai.adapter.NoticeSquareAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.NewNoticeEntity;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeSquareFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;

    /**
     * Page number sent with the next request; it starts at 1, and only the load-more listener
     * advances it.
     */
    private int currentPage = 1;
    /**
     * Empty list handed to the adapter at construction; after that, rows change through rAdapter's
     * removeData and addData.
     */
    private List<NewNoticeEntity> noticeBeans;
    private NoticeSquareAdapter rAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_square;
    }

    @Override
    protected void initView() {
        super.initView();
        noticeBeans = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        // Keeps up to 200 off-screen rows cached instead of rebinding them when they scroll back
        // into view.
        recyclerview.setItemViewCacheSize(200);
        setAdapter();
        // No first request is started while the host activity is missing or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            jobExplore(1);
        }
    }

    /**
     * dataType chooses how a successful page is applied: 1 and 2 replace the adapter's rows, with
     * 2 also ending the refresh spinner, and any other value appends them. The page sent is
     * whatever currentPage holds at call time, so callers set it first.
     */
    private void jobExplore(final int dataType) {
        Map map = new HashMap<>();
        map.put("page", currentPage);
        map.put("sort_by", 5);
        RxHttpUtils.post(YmApi.jobFilter)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        // Any request failure hides the list and shows the no-data image, whatever
                        // mode was asked for.
                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject object = JSON.parseObject(result.data);
                        // getInteger yields an Integer, so unboxing throws if the response carries
                        // no code field.
                        int code = object.getInteger("code");
                        if (200 == code) {
                            List<NewNoticeEntity> memberInfos = JSON.parseArray(object.getString("data"), NewNoticeEntity.class);
                            // On first load or refresh, an empty or missing page shows the no-data
                            // image instead of changing the rows.
                            if (1 == dataType) {
                                //第一次加载数据
                                if (memberInfos != null && memberInfos.size() != 0) {
                                    setVisibility(true);
                                    // removeData before addData makes the new page replace the old
                                    // rows rather than follow them.
                                    rAdapter.removeData();
                                    rAdapter.addData(memberInfos);
                                    rAdapter.notifyDataSetChanged();
                                } else {
                                    setVisibility(false);
                                }

                            } else if (2 == dataType) {
                                //刷新
                                if (memberInfos != null && memberInfos.size() != 0) {
                                    setVisibility(true);
                                    rAdapter.removeData();
                                    rAdapter.addData(memberInfos);
                                    rAdapter.notifyDataSetChanged();
                                    // Stops the pull-to-refresh indicator started by the refresh
                                    // listener.
                                    recyclerview.setRefreshing(false);
                                } else {
                                    setVisibility(false);
                                }

                            } else {
                                rAdapter.addData(memberInfos);
                                rAdapter.notifyDataSetChanged();
                                // A page of at least 10 items keeps load-more enabled. For
                                // example, 10 items call loadMoreComplete, while 7 items or none
                                // call loadMoreEnd.
                                if (memberInfos != null && memberInfos.size() != 0 && memberInfos.size() >= 10) {
                                    recyclerview.loadMoreComplete();
                                } else {
                                    recyclerview.loadMoreEnd();
                                }
                            }

                        } else if (1002 == code) {
                            //失败重新登录
                            showShortToast(getString(R.string.failure_tips));
                            // Code 1002 finishes every activity, blanks the stored access_token,
                            // then opens the login screen.
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            setVisibility(false);
                            // Any other code hides the list and shows the server's msg text as a
                            // toast.
                            String error = object.getString("msg");
                            showShortToast(error);
                        }
                    }

                });
    }

    /**
     * After each call, exactly one of the list and the no-data image is visible.
     */
    private void setVisibility(boolean isShow) {
        if (isShow) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapter() {
        rAdapter = new NoticeSquareAdapter(mContext, noticeBeans);
        recyclerview.setAdapter(rAdapter);
        //设置加载更多监听
        recyclerview.setOnLoadMoreListener(() -> {
            //加载更多
            Logger.d("onLoadMore");
            // The page is advanced before the request, so mode 3 appends the following page.
            currentPage++;
            jobExplore(3);
        });
        //监听下拉刷新
        recyclerview.setOnRefreshListener(() -> {
            //下拉刷新
            Logger.d("onRefresh");
            // Refresh restarts from page 1 in mode 2, which replaces the rows.
            currentPage = 1;
            jobExplore(2);
        });
        rAdapter.setItemListener((view, position) -> {
            // A position with no item data is ignored.
            NewNoticeEntity memberInfo = rAdapter.getItemData(position);
            if (memberInfo == null) {
                return;
            }
            if (recyclerview.isLoadMoreEnabled()) {
                currentPage = 1;
            }
            // Opens the detail screen with the notice's job id as the noticeId extra.
            Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
            intent.putExtra("noticeId", memberInfo.getJob_id());
            startActivity(intent);
        });

        recyclerview.setOnItemClickListener((view, position) -> {});
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Tints the status bar gray_f6f with dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.gray_f6f).statusBarDarkFont(true).init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 对用户可见
            Logger.d("可见");
        } else {
            // 对用户不可见
            Logger.d("不可见");
            // Hiding the fragment resets the page cursor to 1 without reloading the rows already
            // shown.
            currentPage = 1;
        }
    }

    private float startX;//X轴按下的地点
    private float startY;//Y轴按下的地点
    /**
     * offsetX and offsetY hold the drag distance from ACTION_DOWN to ACTION_UP.
     */
    private float offsetX;
    private float offsetY;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        super.initData();
        // The image is visible only when the list is hidden, so a downward drag on it is the way
        // to reload.
        iv_no_data.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                //按下
                case MotionEvent.ACTION_DOWN:
                    //获取相对控件的X和Y轴
                    startX = event.getX();
                    startY = event.getY();
                    break;
                //离开屏幕
                case MotionEvent.ACTION_UP:
                    //获取相对控件的X和Y轴然后减去按下的起始坐标得到偏移量
                    offsetX = event.getX() - startX;
                    // Whichever axis moved more decides the direction. For example, down at
                    // (100,50) and up at (110,80) give offsets 10 and 30, a vertical drag
                    // downward.
                    offsetY = event.getY() - startY;
                    //判断偏移量
                    if (Math.abs(offsetX) > Math.abs(offsetY)) {
                        //左右滑动
                        if (offsetX < -5) {
                            //左滑
                        } else if (offsetX > 5) {
                            //右滑
                        }
                    } else {
                        //上下滑动
                        if (offsetY < -5) {
                            //上滑
                        } else if (offsetY > 5) {
                            //下滑
                            currentPage = 1;
                            // Reloads page 1 in mode 1 only for a downward drag of more than 5
                            // pixels. Upward, horizontal and shorter drags do nothing.
                            jobExplore(1);
                        }
                    }
                    break;
                default:
                    break;

            }
            // 消费事件，才能收到后续的up事件
            return true;
        });
    }
}
