/*
 * Loads enrolment notices with a POST to the applier-list endpoint, refills a shared list, and
 * hands it to a RecyclerView adapter, showing an empty-state image when no notices come back. Each
 * row's button branches on the notice's status: it opens a confirmation screen, posts a cancel
 * after a confirm dialog, or posts a close at once. Every successful post reloads the list through
 * getData. A response code of 1002 from either request finishes all activities, blanks the stored
 * access token and opens the login screen. An event with code 9014 also triggers a reload.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.EnrollNoticeAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EnrollNoticeBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名通知
 */
public class EnrollNoticeActivity extends BaseActivity {


    /**
     * These views are assigned and later nulled by EnrollNoticeActivity_ViewBinding, using the
     * layout ids of the same names; being package-private lets that class in the same package
     * write them.
     */
    YmToolbar toobar_e;
    RecyclerView recyclerview;
    ImageView iv_no_data;

    private EnrollNoticeAdapter adapter;
    /**
     * The adapter is built on this same instance and both click handlers index into it by
     * position, so loads clear and refill it instead of replacing it.
     */
    private List<EnrollNoticeBean> list;
    /**
     * Only the status-4 button branch uses this field; the row click builds its own local Intent.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrolment_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_e.setCenterText(getString(R.string.notice_enrolment));
        toobar_e.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list must exist before getData's callback clears it and before setAdapter passes it
        // to the adapter.
        list = new ArrayList<>();
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false));
        getData();
    }

    private void getData() {
        // The request has no body, and each reply is read as JSON with an integer "code", so the
        // same code checks apply to every response.
        RxHttpUtils.post(YmApi.jobsApplierList).baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {

                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {

                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int errcode = jsonObject.getInteger("code");
                        if (200 == errcode) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            list.clear();

                            // The notices are nested twice: the outer "data" object holds another
                            // "data" field, whose string value is parsed as an array of
                            // EnrollNoticeBean.
                            List<EnrollNoticeBean> enrollNoticeListBeans = JSON.parseArray(data.getString("data"), EnrollNoticeBean.class);
                            list.addAll(enrollNoticeListBeans);

                            //如果没有数据
                            if (list.size() == 0) {
                                iv_no_data.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            } else {
                                iv_no_data.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                            }
                            // Each successful load creates a new adapter over the same list and
                            // registers both click listeners again.
                            setAdapter();

                        } else if (1002 == errcode) {
                            showShortToast(getString(R.string.failure_tips));

                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's "msg" text as the toast.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Posts a JSON body of the form {"id": id} to the given url, which is either the cancel or the
     * close endpoint. Error and code handling match getData.
     */
    private void jobsCloseOrCancelApplyRole(int id, final String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxHttpUtils.post(url).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {

                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {

                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int errcode = jsonObject.getInteger("code");
                        if (200 == errcode) {
                            // Reloading from the server lets the rows show each notice's status
                            // after the change.
                            getData();

                        } else if (1002 == errcode) {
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

    private void setAdapter() {
        adapter = new EnrollNoticeAdapter(mContext, list);
        recyclerview.setAdapter(adapter);
        // Status 4 opens ConfirmCooperationActivity with appl_id as "noticeId". Status 3 or 8 asks
        // first, then posts to jobsCancelApplyRole. Status 9 posts to jobsCloseApplyRole without
        // asking. Any other status does nothing. For example, a row with status 8 and appl_id 12
        // opens the dialog, and pressing tv_think posts {"id":12} to the cancel endpoint.
        adapter.setButtonListener(new EnrollNoticeAdapter.ButtonListener() {
            @Override
            public void click(View view, int position) {
                EnrollNoticeBean bean = list.get(position);
                if (4 == bean.getStatus()) {
                    intent = new Intent(mContext, ConfirmCooperationActivity.class);
                    intent.putExtra("noticeId", list.get(position).getAppl_id());
                    startActivity(intent);
                } else if (3 == list.get(position).getStatus() || 8 == list.get(position).getStatus()){
                    showDialogs(list.get(position).getAppl_id(), YmApi.jobsCancelApplyRole);
                }else if (9 == list.get(position).getStatus()){
                    jobsCloseOrCancelApplyRole(list.get(position).getAppl_id(), YmApi.jobsCloseApplyRole);
                }
            }
        });
        // A row tap opens the detail page by job_id, not appl_id, with "isMyself" set to false.
        adapter.setItemListener(new EnrollNoticeAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
                intent.putExtra("id", list.get(position).getJob_id());
                intent.putExtra("isMyself", false);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onMainThread(EventMessage eventMessage) {
        super.onMainThread(eventMessage);
        // The null check guards the event before reading its code; only code 9014 reloads the
        // list.
        if (null != eventMessage && 9014 == eventMessage.getCode()) {
            getData();
        }
    }

    /**
     * Shows a confirm dialog before posting id to url. It returns early if the activity is
     * finishing, so no dialog is shown over a closing screen.
     */
    public void showDialogs(final int id, final String url) {
        if (isFinishing()) {
            return;
        }

        RDialog.Builder builder = new RDialog.Builder(getSupportFragmentManager());
        // The dialog is 85% of the screen width with a 0.5 background dim, and it cannot be
        // dismissed by touching outside. Only tv_cancel and tv_think receive clicks.
        builder.setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tvDes = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tvCancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.bindView.findViewById(R.id.tv_think);
                        // The shared dialog_common layout is reused, so its three texts are
                        // replaced here with this screen's message and button labels.
                        tvDes.setText(getString(R.string.employ_information));
                        tvCancel.setText(getString(R.string.i_think_1));
                        tvConfirm.setText(getString(R.string.confirm_cancel));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog fragment) {
                        switch (view.getId()) {
                            case R.id.tv_think:
                                // The request is sent before the dismiss; its result is handled
                                // later in the callback, which reloads the list on success.
                                jobsCloseOrCancelApplyRole(id, url);
                                fragment.dismiss();
                                break;
                            case R.id.tv_cancel:
                                // tv_cancel only closes the dialog and sends nothing.
                                fragment.dismiss();
                                break;
                        }
                    }
                }).setCancelableOutside(false).create().show();
    }

}
