/*
 * Shows the full list of pending-start job notices, loaded from the server page by page, and swaps
 * the list for a no-data image when there is nothing to show. initView builds the list and its
 * adapter, then initData asks for the first page. Pull-to-refresh goes back to page 1 and replaces
 * the rows, while load-more moves currentPage forward and appends. Row buttons open the cancel,
 * chat, detail, payment or QR screens, and most of them, like hiding the fragment, reset
 * currentPage to 1. An artist's sign-in scan comes back through onActivityResult, which posts the
 * scanned id to start work.
 */
package com.ym.yimai.fragment;

import android.app.Activity;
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
import com.ym.yimai.activity.StartWorkActivity;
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
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.ToStartBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.zxing.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 全部待开工通告
 */
public class NoticeStartAllFragment extends BaseFragment {

    /**
     * Bound by id from the layout. Besides the list, it gives the refresh spinner and load-more
     * hooks that setAdapter and jobsWaitStartedWorks use.
     */
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    /**
     * Image shown in place of the list whenever setVisibility(false) runs: on an empty first or
     * refreshed page, on a failed request, or on an error code other than 1002.
     */
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * 1-based page number sent as "page". Load-more increments it before requesting, and refresh,
     * most row actions and hiding the fragment set it back to 1.
     */
    private int currentPage = 1;

    /**
     * Reused by the cancel, chat and sign-in listeners for the screen each one opens. The detail
     * listener uses its own local Intent instead.
     */
    private Intent intent;

    /**
     * List handed to the adapter in setAdapter and read by adapter position in the row listeners.
     * initView creates it before setAdapter runs.
     */
    private List<ToStartBean> toStartBeans;
    private ToStartAdapter adapter;

    /**
     * description: 扫码开工
     */
    private void jobsScanQRStartWork(int appl_id) {
        // The scanned application id goes out as the JSON body {"id": appl_id}. Code 200 opens the
        // start-work screen.
        Map<String, Object> params = new HashMap<>();
        params.put("id", appl_id);

        PostRequest request = (PostRequest) RxHttpUtils.post(YmApi.jobsScanQRStartWork)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params));

        request.execute(new SimpleCallBack<CacheResult<String>>() {

            // A transport or API failure only logs and toasts the message, and the current screen
            // stays as it is.
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                // The reply is parsed as a JSON envelope whose integer code picks one of three
                // branches.
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {

                    JSONObject data = jsonObject.getJSONObject("data");
                    launchActivity(new Intent(mContext, StartWorkActivity.class));
                } else if (1002 == code) {
                    // Code 1002 signs the user out. It toasts, finishes every tracked activity,
                    // blanks the stored access token, and then starts the login screen from this
                    // fragment.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    startActivity(intent);
                } else {
                    // Any other code shows the server's msg text as a toast.
                    String message = jsonObject.getString("msg");
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * description: 分页获取待开工列表
     */
    private void jobsWaitStartedWorks(int type) {
        // type picks how the page is applied: 1 is the first load, 2 is a pull-to-refresh, and
        // anything else (3 from load-more) appends. Only currentPage is sent, so callers set it
        // before calling.
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);

        PostRequest request = (PostRequest) RxHttpUtils.post(YmApi.jobsWaitStartedWorks)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params));

        request.execute(new SimpleCallBack<CacheResult<String>>() {

            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
                // A failed request hides the list behind the no-data image, even if rows were
                // already on screen.
                setVisibility(false);
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The page payload is nested: data.is_last_page says whether more pages exist,
                    // and data.data holds the row array, parsed into ToStartBean objects.
                    boolean is_last_page = data.getBoolean("is_last_page");
                    // This local shadows the field of the same name. The rows reach the screen
                    // through adapter.addData.
                    List<ToStartBean> toStartBeans = JSON.parseArray(data.getString("data"), ToStartBean.class);
                    // First load: a non-empty page clears the adapter and shows the new rows, and
                    // an empty or missing array shows the no-data image. For example, 3 rows give
                    // a visible list of 3.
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
                            // The spinner is stopped only in the non-empty branch. The empty
                            // branch just swaps in the no-data image.
                            recyclerview.setRefreshing(false);//刷新完成
                        } else {
                            setVisibility(false);
                        }
                    } else {//上拉加载更多
                        // Load-more appends without clearing, so page 2's rows follow page 1's.
                        // is_last_page then tells the list whether to keep offering more.
                        adapter.addData(toStartBeans);
                        adapter.notifyDataSetChanged();
                        if (is_last_page) {
                            recyclerview.loadMoreEnd();//暂无数据
                        } else {
                            recyclerview.loadMoreComplete();//加载完成
                        }
                    }
                } else if (1002 == code) {
                    // Same sign-out as in jobsScanQRStartWork, except the login screen opens
                    // through launchActivity after the token is cleared.
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    launchActivity(intent);
                } else {
                    // Other codes hide the list and toast the server's msg.
                    setVisibility(false);
                    String message = jsonObject.getString("msg");
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Attaches the adapter to the field list and registers every list and row callback. It needs
     * initView to have created toStartBeans first.
     */
    private void setAdapter() {
        adapter = new ToStartAdapter(mContext, toStartBeans);
        recyclerview.setAdapter(adapter);
        // Load-more increments the page before the request, so with currentPage at 1 it asks for
        // page 2 and appends it.
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            currentPage++;
            jobsWaitStartedWorks(3);
        });
        // Refresh restarts from page 1 and replaces the rows.
        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            currentPage = 1;
            jobsWaitStartedWorks(2);
        });
        adapter.setItemListener((view, position) -> {

        });
        // Cancel opens the cancel screen with the row's first application id, and does nothing if
        // the row has no ids.
        adapter.setCancelListener((view, position) -> {
            currentPage = 1;
            intent = new Intent(new Intent(mContext, CancelNotificeActivity.class));
            if (toStartBeans.get(position).getAppl_id() != null && toStartBeans.get(position).getAppl_id().size() > 0) {
                intent.putExtra("Appl_id", (Serializable) toStartBeans.get(position).getAppl_id().get(0));
                startActivity(intent);
            }

        });

        // Opens a chat with the row's IM target as the other user and its contact name as the
        // title. It returns early if the list is null.
        adapter.setCommunicationListener((v, position) -> {

            if (null == toStartBeans) return;

            currentPage = 1;

            intent = new Intent(mContext, RYChatActivity.class);
            ToStartBean bean = toStartBeans.get(position);
            boolean is_artist = bean.isIs_artist();
            intent.putExtra("oppositeUserId", toStartBeans.get(position).getIm_target());
            intent.putExtra("conversationTitle", toStartBeans.get(position).getIm_contact_name());
            startActivity(intent);
        });
        // Sign-in branches on the row. An artist scans a QR code, and the result comes back in
        // onActivityResult under request code 10002. Otherwise a row that has a QR code opens the
        // sweep-sign screen, and one without opens the payment screen with isPrepare and isMore
        // both false.
        adapter.setImmediatelySignListener((v, position) -> {

            if (null == toStartBeans) return;

            currentPage = 1;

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
        // Detail opens the per-role list with the row's role id and title.
        adapter.setViewDetailListener((v, position) -> {
            currentPage = 1;
            Intent intent = new Intent(mContext, MoreRoleToStartListActivity.class);
            intent.putExtra("role_id", toStartBeans.get(position).getRole_id());
            intent.putExtra("ntitle", toStartBeans.get(position).getTitle());
            startActivity(intent);
        });
    }

    //设置无数据时显示的界面
    private void setVisibility(boolean isVisibility) {
        // Exactly one of the list and the no-data image is visible at a time. GONE also frees the
        // hidden view's layout space.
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
        // The same layout is used by NoticeStartFragment, with the same two view ids.
        return R.layout.fragment_notice_start;
    }

    @Override
    protected void initData() {
        super.initData();

        //宿主Activity未结束时才请求
        if (null != getActivity() && !getActivity().isFinishing()) {
            // Type 1 is the first-load mode and uses whatever currentPage holds, which is 1 on a
            // fresh fragment.
            jobsWaitStartedWorks(1);//请求数据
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

        // The list is created here, before setAdapter, so the adapter and the row listeners share
        // one instance.
        toStartBeans = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));//纵向
        setAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 10002 is handled here; every other result goes
        // only to the superclass call above.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("codedContent");

                // The scanned text must be JSON with an integer appl_id. Text that is not JSON, a
                // null result or a missing key all throw inside the try and end in the "scan a
                // correct QR code" toast.
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    int appl_id = jsonObject.getInteger("appl_id");
                    jobsScanQRStartWork(appl_id);
                } catch (Exception e) {
                    showShortToast("请扫描正确的二维码");
                }
            }
        }
    }


    /**
     * Hiding the fragment resets the page to 1, so a load-more after returning requests page 2.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
        if (isVisibleToUser) {
            Logger.d("可见");

        } else {
            Logger.d("不可见");
            currentPage = 1;
        }
    }
}
