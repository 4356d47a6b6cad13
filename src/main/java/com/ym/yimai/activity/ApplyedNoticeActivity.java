/*
 * Lists the user's role applications, fetched page by page from the server, and acts on each one
 * according to its status. initData loads page 1. Pull-to-refresh and an event with code 9014
 * reset currentPage to 1, and load-more increments it. jobsApplierList posts the page number and,
 * depending on its dataType argument, either replaces or appends the adapter's items. An item's
 * button opens ConfirmCooperationActivity, asks for confirmation before cancelling, or closes the
 * application at once. A successful cancel or close removes the row at currentPos, and server code
 * 1002 from either request sends the user back to LoginActivity.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.ApplyedNoticeAdapter;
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
import com.ym.yimai.bean.EnrollNoticeBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialog.RDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已报名的通告
 */
public class ApplyedNoticeActivity extends BaseActivity {

    /**
     * These three views are assigned by ApplyedNoticeActivity_ViewBinding and nulled on unbind, so
     * they stay package-visible rather than private.
     */
    YmToolbar toobar_e;
    CustomRecyclerView recyclerview;
    ImageView iv_no_data;

    /**
     * Page sent with the next list request; it starts at 1, returns to 1 on refresh or event 9014,
     * and is incremented before each load-more, so the first load-more sends 2.
     */
    private int currentPage = 1;
    /**
     * Position of the item whose button was last tapped; the cancel/close success handler removes
     * this position from the adapter when the response arrives.
     */
    private int currentPos;
    private Intent intent;

    private ApplyedNoticeAdapter adapter;
    /**
     * Created empty in initData and handed to the adapter; both item listeners look up the status
     * and ids in it by adapter position.
     */
    private List<EnrollNoticeBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrolment_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_e.setCenterText(getString(R.string.notice_enrolment));

        toobar_e.setBackListener(view -> finish());
        // The list must exist before setAdapter, which passes it to the adapter.
        list = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false));
        setAdapter();
        // dataType 1 marks a first load: results replace the adapter contents, or the empty-data
        // image is shown when none come back.
        jobsApplierList(1);
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        if (null == message) {
            return;
        }
        // Reloads from page 1 as a first load, so the list is replaced rather than appended.
        if (message.getCode() == 9014) {//刷新列表
            currentPage = 1;
            jobsApplierList(1);
        }
    }

    private void setAdapter() {
        adapter = new ApplyedNoticeAdapter(mContext, list);
        recyclerview.setAdapter(adapter);

        // Load-more advances the page and then requests with dataType 3, which appends results to
        // the rows already shown.
        recyclerview.setOnLoadMoreListener(() -> {
            Logger.d("onLoadMore");
            currentPage++;
            jobsApplierList(3);
        });

        recyclerview.setOnRefreshListener(() -> {
            Logger.d("onRefresh");
            currentPage = 1;
            jobsApplierList(2);
        });

        // The lambda parameter currentPos shadows the field, hence the ApplyedNoticeActivity.this
        // qualifier when storing it.
        adapter.setButtonListener((view, currentPos) -> {
            ApplyedNoticeActivity.this.currentPos = currentPos;
            // The application id is sent under the extra name noticeId, while the item-body tap
            // below sends the job id under the same name.
            if (2 == list.get(currentPos).getStatus()) {//“等待确认合作”
                intent = new Intent(mContext, ConfirmCooperationActivity.class);
                intent.putExtra("noticeId", list.get(currentPos).getAppl_id());
                startActivity(intent);
            } else if (1 == list.get(currentPos).getStatus()) {//“等待录用”
                // Status 1 calls the cancel endpoint only after the user confirms in the dialog.
                showDialogs(list.get(currentPos).getAppl_id(), YmApi.jobsCancelApplyRole);
            } else if (3 == list.get(currentPos).getStatus() || 4 == list.get(currentPos).getStatus()) {//已过期 已取消
                // Statuses 3 and 4 call the close endpoint immediately, with no dialog; any other
                // status does nothing.
                jobsCloseOrCancelApplyRole(list.get(currentPos).getAppl_id(), YmApi.jobsCloseApplyRole);
            }
        });

        adapter.setItemListener((view, position) -> {
            Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
            intent.putExtra("noticeId", list.get(position).getJob_id());
            startActivity(intent);
        });
    }

    /**
     * 已报名的通告
     */
    private void jobsApplierList(final int dataType) {
        // The request body is JSON of the form {"page": n}.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        PostRequest postRequest = RxHttpUtils.post(YmApi.jobsApplierList);
        postRequest.baseUrl(YmApi.BaseCommand);
        String json = JSON.toJSONString(map);
        postRequest.upJson(json);
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("\u8bf7\u6c42\u5931\u8d25\uff1a" + e.getMessage());
                showShortToast(e.getMessage());
                // Any failed request hides the list and shows the empty-data image, whatever
                // dataType was.
                setVisibility(false);
            }

            @Override
            public void onSuccess(CacheResult<String> acceptResult) {
                Logger.d(acceptResult);
                JSONObject parse = JSON.parseObject(acceptResult.data);
                int code = parse.getInteger("code");
                if (200 == code) {
                    JSONObject data = parse.getJSONObject("data");
                    // is_last_page is only consulted by the load-more branch.
                    boolean is_last_page = data.getBoolean("is_last_page");
                    // This local list shadows the field and holds only the page just received.
                    List<EnrollNoticeBean> list = JSON.parseArray(data.getString("data"), EnrollNoticeBean.class);
                    if (1 == dataType) {//1 首次加载
                        if (null == list || list.size() == 0) {
                            setVisibility(false);
                        } else {
                            setVisibility(true);
                            // removeData followed by addData replaces the current rows with this
                            // page.
                            adapter.removeData();
                            adapter.addData(list);
                            adapter.notifyDataSetChanged();
                        }

                    } else if (2 == dataType) {//2 刷新
                        if (null == list || list.size() == 0) {
                            setVisibility(false);
                        } else {
                            setVisibility(true);
                            adapter.removeData();
                            adapter.addData(list);
                            adapter.notifyDataSetChanged();
                            // Stops the pull-to-refresh indicator once the new rows are shown.
                            recyclerview.setRefreshing(false);
                        }
                    } else {
                        // The load-more page is appended. loadMoreEnd then marks the last page,
                        // and loadMoreComplete lets the list ask for another one.
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                        if (is_last_page) {
                            recyclerview.loadMoreEnd();
                        } else {
                            recyclerview.loadMoreComplete();
                        }
                    }
                } else if (1002 == code) {//签名认证失败
                    showShortToast(getString(R.string.failure_tips));
                    // finishAllActivity runs before LoginActivity is launched, so the login screen
                    // is not among the activities closed.
                    ActivityManagers.getInstance().finishAllActivity();
                    //重新登录
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other code shows the server's msg and falls back to the empty-data
                    // image.
                    String msg = parse.getString("msg");
                    showShortToast(msg);
                    setVisibility(false);
                }
            }
        });
    }

    /**
     * 角色招募：取消申请/已取消已过期 申请
     *
     * @param applId 申请 id
     * @param url    接口
     */
    private void jobsCloseOrCancelApplyRole(int applId, String url) {
        Map<String, Object> map = new HashMap<>();
        // The body is {"id": applId}; the url argument picks the cancel or the close endpoint.
        map.put("id", applId);
        PostRequest postRequest = RxHttpUtils.post(url);
        postRequest.baseUrl(YmApi.BaseCommand);
        String json = JSON.toJSONString(map);
        postRequest.upJson(json);
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("\u8bf7\u6c42\u5931\u8d25\uff1a" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> acceptResult) {
                Logger.d(acceptResult);
                JSONObject parse = JSON.parseObject(acceptResult.data);
                int code = parse.getInteger("code");
                if (200 == code) {
                    if (null != adapter) {
                        // Only the row at currentPos is removed locally; the list is not fetched
                        // again.
                        adapter.removeData(currentPos);
                    }
                } else if (1002 == code) {//签名认证失败
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    //重新登录
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = parse.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 是否显示列表(暂无数据显示)
     *
     * @param isShow 是否显示列表
     */
    private void setVisibility(boolean isShow) {
        // Exactly one of the list and the empty-data image is visible after each call.
        if (isShow) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消报名的确认框
     */
    public void showDialogs(final int applId, final String url) {
        if (isFinishing()) return;
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(holder -> {
                    TextView tv_des = holder.bindView.findViewById(R.id.tv_des);
                    TextView tv_cancel = holder.bindView.findViewById(R.id.tv_cancel);
                    TextView tv_think = holder.bindView.findViewById(R.id.tv_think);
                    tv_des.setText(getString(R.string.employ_information));
                    tv_cancel.setText(getString(R.string.i_think_1));
                    tv_think.setText(getString(R.string.confirm_cancel));
                })
                .setOnViewClickListener((holder, view, dialog) -> {
                    // tv_cancel shows R.string.i_think_1 and only dismisses, while tv_think shows
                    // R.string.confirm_cancel and sends the request before dismissing.
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.tv_think:
                            jobsCloseOrCancelApplyRole(applId, url);
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                })
                .setCancelableOutside(false)//点击屏幕外不可关闭
                .create()
                .show();
    }
}
