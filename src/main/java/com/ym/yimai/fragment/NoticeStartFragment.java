/*
 * Shows the pending-start job notices from an endpoint that takes no page number, in the same
 * layout as NoticeStartAllFragment. initView creates the list and adapter, and initData loads it.
 * Pull-to-refresh and load-more both refetch the whole list and replace the rows. Row buttons open
 * the cancel, chat, sign-in or per-role detail screens, reading each row from the list shared with
 * the adapter. An event with code 60001 that arrives on the main thread only shows a toast.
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
import com.ym.yimai.activity.CancelNotificeActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.MoreRoleToStartListActivity;
import com.ym.yimai.activity.NoticePayActivity;
import com.ym.yimai.activity.RYChatActivity;
import com.ym.yimai.activity.SweepSignActivity;
import com.ym.yimai.adapter.ToStartAdapter;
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
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.ToStartBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.zxing.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 今日待开工通告
 */
public class NoticeStartFragment extends BaseFragment {

    /**
     * Bound by id. It carries the refresh and load-more hooks registered in setAdapter.
     */
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    /**
     * Shown in place of the list whenever setVisibility(false) runs.
     */
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Shared by the cancel, chat and sign-in listeners for the screen each one opens.
     */
    private Intent intent;

    /**
     * List given to the adapter and read by position in the row listeners. It is created in
     * initView.
     */
    private List<ToStartBean> toStartBeans;
    private ToStartAdapter adapter;

    /**
     * description: 获取今日待开工列表
     */
    private void jobsWaitTodayStartedWorks(int type) {

        // A GET to YmApi.BaseCommand with no parameters, so every call asks for the same full
        // list. type only decides how the result is applied: 1 is the first load, 2 a refresh, and
        // anything else a load-more.
        GetRequest request = (GetRequest) RxHttpUtils.get(YmApi.jobsWaitTodayStartedWorks)
                .baseUrl(YmApi.BaseCommand);

        request.execute(new SimpleCallBack<CacheResult<String>>() {

            @Override
            public void onError(ApiException e) {
                // On failure the message is toasted and the list is hidden behind the no-data
                // image.
                Logger.d("请求失败：" + e.getMessage());

                showShortToast(e.getMessage());
                setVisibility(false);
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);

                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    // Here data is the row array itself, with no is_last_page. This local shadows
                    // the field.
                    List<ToStartBean> toStartBeans = JSON.parseArray(jsonObject.getString("data"), ToStartBean.class);

                    // First load and refresh both replace the rows when the array is non-empty and
                    // show the no-data image otherwise. Refresh also stops the spinner, but only
                    // in the non-empty case.
                    if (1 == type) {//请求数据
                        if (toStartBeans != null && toStartBeans.size() != 0) {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(toStartBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            setVisibility(false);
                        }
                    } else if (2 == type) {//下拉刷新
                        if (toStartBeans != null && toStartBeans.size() != 0) {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(toStartBeans);
                            adapter.notifyDataSetChanged();
                            recyclerview.setRefreshing(false);//刷新完成
                        } else {
                            setVisibility(false);
                        }
                    } else {//上拉加载更多
                        // Load-more replaces rather than appends, because the reply is the whole
                        // list, then marks loading as ended so no further load is offered. For
                        // example, with 5 rows shown and 5 returned, 5 rows remain.
                        adapter.removeData();
                        adapter.addData(toStartBeans);
                        adapter.notifyDataSetChanged();
                        recyclerview.loadMoreEnd();//暂无数据

                        // Visibility is set after the rows, so an empty reply here also shows the
                        // no-data image.
                        if (toStartBeans != null && toStartBeans.size() != 0) {
                            setVisibility(true);
                        } else {
                            setVisibility(false);
                        }
                    }
                } else if (1002 == code) {
                    // Code 1002 signs the user out: it toasts, finishes all tracked activities,
                    // blanks the stored access token and opens login.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    launchActivity(intent);
                } else {
                    // Other codes toast the server's msg and hide the list.
                    String message = jsonObject.getString("msg");
                    showShortToast(message);

                    setVisibility(false);
                }
            }
        });

    }

    /**
     * Registers the adapter and all callbacks. It needs initView to have created toStartBeans
     * first.
     */
    private void setAdapter() {
        adapter = new ToStartAdapter(mContext, toStartBeans);
        recyclerview.setAdapter(adapter);
        // No page counter is kept, so refresh and load-more differ only in the type they pass.
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            jobsWaitTodayStartedWorks(3);
        });
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            jobsWaitTodayStartedWorks(2);
        });
        adapter.setItemListener((view, position) -> {

        });
        // Opens the cancel screen with the row's first application id, and only when the row has
        // at least one.
        adapter.setCancelListener((view, position) -> {

            intent = new Intent(new Intent(mContext, CancelNotificeActivity.class));
            if (toStartBeans.get(position).getAppl_id() != null && toStartBeans.get(position).getAppl_id().size() > 0) {
                intent.putExtra("Appl_id", (Serializable) toStartBeans.get(position).getAppl_id().get(0));
                startActivity(intent);
            }

        });

        // Opens a chat with the row's IM target as the other user and its contact name as the
        // title. It returns early on a null list.
        adapter.setCommunicationListener((v, position) -> {

            if (null == toStartBeans) return;

            intent = new Intent(mContext, RYChatActivity.class);
            ToStartBean bean = toStartBeans.get(position);
            boolean is_artist = bean.isIs_artist();
            intent.putExtra("oppositeUserId", toStartBeans.get(position).getIm_target());
            intent.putExtra("conversationTitle", toStartBeans.get(position).getIm_contact_name());
            startActivity(intent);
        });
        // An artist row opens the QR scanner for result 10002. Other rows open the sweep-sign
        // screen if a QR code exists, or the payment screen with isPrepare and isMore false if
        // not.
        adapter.setImmediatelySignListener((v, position) -> {

            if (null == toStartBeans) return;

            boolean is_artist = toStartBeans.get(position).isIs_artist();
            boolean is_has_qr = toStartBeans.get(position).isIs_has_qr();
            if (is_artist) {
                intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, 10002);
            } else {
                if (is_has_qr) {//已生成二维码
                    intent = new Intent(mContext, SweepSignActivity.class);
                } else {
                    intent = new Intent(mContext, NoticePayActivity.class);
                    intent.putExtra("isPrepare", false);
                    intent.putExtra("isMore", false);
                }
                // Both non-artist screens receive the row's first application id as "Appl_id".
                intent.putExtra("Appl_id", (Serializable) toStartBeans.get(position).getAppl_id().get(0));
                startActivity(intent);
            }
        });
        // Detail passes only role_id to the per-role list. NoticeStartAllFragment also passes the
        // title.
        adapter.setViewDetailListener((v, position) -> {
            Intent intent = new Intent(mContext, MoreRoleToStartListActivity.class);
            intent.putExtra("role_id", toStartBeans.get(position).getRole_id());
            startActivity(intent);
        });
    }

    //设置无数据时显示的界面
    private void setVisibility(boolean isVisibility) {
        // Exactly one of the list and the no-data image is visible at a time.
        if (isVisibility) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // The same layout and view ids as NoticeStartAllFragment.
        return R.layout.fragment_notice_start;
    }

    @Override
    protected void initData() {
        super.initData();

        //宿主Activity未结束时才请求
        if (null != getActivity() && !getActivity().isFinishing()) {
            // Type 1 is the first-load mode.
            jobsWaitTodayStartedWorks(1);//请求数据
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, so the icons stay readable against the white.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        // Created before setAdapter so the adapter and the row listeners share one list.
        toStartBeans = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));//纵向

        setAdapter();
    }

    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        // Only a non-null event with code 60001 shows the fixed toast. Other events are handled
        // only by the superclass call above.
        if (event != null && event.getCode() == 60001) {
            showShortToast("下架通告");
        }
    }
}
