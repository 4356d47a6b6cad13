/*
 * Shows the signed-in user's notices that are off the shelves, asking the server for them page by
 * page with is_shelves false and showing them through a NoticesIssuedAdapter. initData builds the
 * list and its listeners, then loads the first batch. Pull-to-refresh, load-more, re-shelving and
 * deleting all end in jobsMyPosted, whose dateType argument decides whether results replace the
 * list or extend it. currentPage is shared state: listeners and the visibility callback set it,
 * and jobsMyPosted sends it. Every success handler treats code 200 as success, treats 1002 as a
 * forced logout, and toasts msg for any other code.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.EditNoticeActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.adapter.NoticesIssuedAdapter;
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
import com.ym.yimai.bean.NoticeManageBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe :已下架
 */
public class NoticeRemovalFragment extends BaseFragment {

    /**
     * Assigned directly by NoticeRemovalFragment_ViewBinding in the same package, which is why
     * these two fields are not private; unbind sets both back to null.
     */
    CustomRecyclerView recyclerview;
    ImageView iv_no_data;
    /**
     * One-based page number sent to the server. Load-more raises it; refresh, edit and each
     * visibility change reset it to 1.
     */
    private int currentPage = 1;
    private NoticesIssuedAdapter issuedAdapter;
    /**
     * Handed to the adapter at construction; the click listeners index into it with the adapter
     * position to find a notice's id.
     */
    private List<NoticeManageBean> manageBeans;
    /**
     * Position of the last row whose shelve or delete button was pressed; jobsJobShelvesAction
     * reads it to pick which notice id to send.
     */
    private int currentPos;

    @Override
    protected void initData() {
        super.initData();
        // Must exist before setAdapter runs, because that method passes this list to the adapter.
        manageBeans = new ArrayList<>();
        // 1 = vertical orientation
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));
        setAdapter();
        // Skips the network call when the host activity is gone or closing, since the callbacks
        // update views and show toasts.
        if (getActivity() != null && !getActivity().isFinishing()) {
            jobsMyPosted(1);
        }
    }

    /**
     * 上架
     */
    private void jobsJobShelvesAction() {
        // Sends is_shelves true with the id at currentPos to put that notice back on the shelves.
        // On 200 it reloads with dateType 1 so the list shows the server's new state.
        Map<String, Object> map = new HashMap<>();
        map.put("is_shelves", true);
        map.put("id", manageBeans.get(currentPos).getId());
        PostRequest request = RxHttpUtils
                .post(YmApi.jobsJobShelvesAction)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));

        request
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                jobsMyPosted(1);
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

    /**
     * 我的发布列表
     */
    private void jobsMyPosted(int dateType) {
        // Requests one page of off-shelf notices at currentPage. dateType 1 is the first load or a
        // reload after an action, 2 is pull-to-refresh, and any other value appends a load-more
        // page.
        Map<String, Object> map = new HashMap<>();
        map.put("is_shelves", false);
        map.put("page", currentPage);
        PostRequest request = RxHttpUtils
                .post(YmApi.jobsMyPosted)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));

        request
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                        // A request failure also switches to the no-data image, whatever dateType
                        // was asked for.
                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // is_last_page is used only by the append branch, to decide how
                            // load-more finishes.
                            boolean isLast = dataObject.getBoolean("is_last_page");
                            List<NoticeManageBean> beans = JSON.parseArray(dataObject.getString("data"), NoticeManageBean.class);
                            // Replace mode: a missing or empty page switches to the no-data image
                            // and leaves the adapter's old rows in place.
                            if (1 == dateType) {
                                if (beans != null && beans.size() != 0) {
                                    setVisibility(true);
                                    issuedAdapter.removeData();
                                    issuedAdapter.addData(beans);
                                    issuedAdapter.notifyDataSetChanged();
                                } else {
                                    setVisibility(false);
                                }
                            } else if (2 == dateType) {
                                if (beans != null && beans.size() != 0) {
                                    setVisibility(true);
                                    issuedAdapter.removeData();
                                    issuedAdapter.addData(beans);
                                    issuedAdapter.notifyDataSetChanged();
                                    recyclerview.setRefreshing(false);
                                } else {
                                    setVisibility(false);
                                }
                            } else {
                                issuedAdapter.addData(beans);
                                issuedAdapter.notifyDataSetChanged();
                                if (isLast) {
                                    recyclerview.loadMoreEnd();
                                } else {
                                    recyclerview.loadMoreComplete();
                                }
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other server code hides the list and shows the no-data image
                            // before toasting msg.
                            setVisibility(false);
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 适配器数据
     */
    private void setAdapter() {
        issuedAdapter = new NoticesIssuedAdapter(manageBeans, mContext, 2);
        recyclerview.setAdapter(issuedAdapter);

        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            // Advances the page before the request, so currentPage 1 becomes 2 and jobsMyPosted(3)
            // appends page 2.
            currentPage = currentPage + 1;
            jobsMyPosted(3);
        });

        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            // A refresh restarts from page 1 and replaces the list through dateType 2.
            currentPage = 1;
            jobsMyPosted(2);
        });

        // Item taps are registered with an empty handler, so tapping a row does nothing here.
        issuedAdapter.setItemListener((view, position) -> {

        });

        issuedAdapter.setPutawayListener((view, position) -> {
            // Remembers the row so jobsJobShelvesAction can look up its id once the activity guard
            // passes.
            currentPos = position;
            if (getActivity() != null && !getActivity().isFinishing()) {
                jobsJobShelvesAction();
            }
        });

        issuedAdapter.setDelListener((view, position) -> {
            if (manageBeans == null) {
                return;
            }
            // currentPos is recorded here, but the id is read and passed at once, so jobsDelete
            // does not depend on it.
            currentPos = position;
            jobsDelete(manageBeans.get(position).getId());
        });

        issuedAdapter.setEditListener((view, position) -> {
            // Resets paging so a later reload asks for page 1, then opens EditNoticeActivity with
            // the notice id as noticeId.
            currentPage = 1;
            Intent intent = new Intent(mContext, EditNoticeActivity.class);
            intent.putExtra("noticeId", manageBeans.get(position).getId());
            startActivity(intent);
        });

    }

    /**
     * 删除招聘
     */
    private void jobsDelete(int id) {
        // Posts the id to delete that notice; on 200 it reloads the list with dateType 1.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        PostRequest request = RxHttpUtils
                .post(YmApi.jobsDelete)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));

        request
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                jobsMyPosted(1);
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

    /**
     * 是否显示列表
     */
    private void setVisibility(boolean value) {
        // true shows the list and hides the empty image, and false does the reverse, so exactly
        // one of the two is visible.
        if (value) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_issued;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Gives this fragment a white status bar with dark icons and text.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change, whether shown or hidden, resets paging to page 1; the branches
        // below only log.
        currentPage = 1;
        if (isVisibleToUser) {
            //可见
            Logger.d("可见");
        } else {
            //不可见
            Logger.d("不可见");
        }
    }

}
