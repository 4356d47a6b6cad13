/*
 * Lists the signers of one role and lets the manager act on each. initData reads Role_id and calls
 * jobsSignRoleManagerInfo. Its 200 reply becomes a MoreArtistSignBean, which setData uses to fill
 * the header texts and build a fresh MoreSignArtistAdapter. The adapter's listeners cancel a
 * signer (confirm dialog, jobsCancelArtistApply, then a reload with isCancel true), open a chat,
 * open artist search, or start signing. Signing needs YmApplication.verified and branches on the
 * signer's status. Event 9017 reloads without the close-on-empty rule.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.MoreSignArtistAdapter;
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
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.MoreArtistSignBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//查看多负责人签约列表
public class MoreRoleSignListActivity extends BaseActivity {

    @BindView(R.id.toolbar_m)
    YmToolbar toolbar_m;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_workplace)
    TextView tv_workplace;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_notice_state)
    TextView tv_notice_state;
    @BindView(R.id.recyclerview_y)
    RecyclerView recyclerview_y;
    @BindView(R.id.tv_waiting_sign_y)
    TextView tv_waiting_sign_y;
    //角色id，用于请求该角色的签约数据
    private int Role_id;
    private MoreSignArtistAdapter adapter;
    private Intent intent;

    @Override
    protected void initData() {
        super.initData();
        Role_id = getIntent().getIntExtra("Role_id", 0);
        // isCancel false on the first load, so an empty signer list keeps the screen open.
        jobsSignRoleManagerInfo(false);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_m.setCenterText(getString(R.string.notice_signed));
        toolbar_m.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview_y.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));
    }

    //取消签约
    private void jobsCancelArtistApply(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        PostRequest post = RxHttpUtils.post(YmApi.jobsCancelArtistApply);
        PostRequest postRequest = (PostRequest) post.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> datas) {
                Logger.d(datas);
                JSONObject jsonObject = JSON.parseObject(datas.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    jobsSignRoleManagerInfo(true);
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
     * isCancel is only passed on to setData, where it decides whether an empty signer list closes
     * the screen.
     */
    public void jobsSignRoleManagerInfo(boolean isCancel) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", Role_id);
        PostRequest post = RxHttpUtils.post(YmApi.jobsSignRoleManagerInfo);
        PostRequest postRequest = (PostRequest) post.baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> datas) {
                Logger.d(datas);
                JSONObject jsonObject = JSON.parseObject(datas.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The "data" object is mapped field by field onto MoreArtistSignBean.
                    MoreArtistSignBean signBean = JSON.toJavaObject(data, MoreArtistSignBean.class);
                    setData(signBean, isCancel);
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

    private void setData(MoreArtistSignBean signBean, boolean isCancel) {
        // A null bean leaves the screen as it was.
        if (signBean == null) {
            return;
        }
        String title = signBean.getTitle();
        String work_time = signBean.getWork_time();
        String address = signBean.getAddress();
        String roleName = signBean.getRole_name();
        String status = signBean.getStatus();

        // Each header text is set only when the value is non-empty, so a blank field in a reload
        // keeps the earlier text.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(work_time)) {
            tv_working_time.setText(work_time);
        }

        if (!TextUtils.isEmpty(address)) {
            tv_workplace.setText(address);
        }

        if (!TextUtils.isEmpty(roleName)) {
            tv_role.setText(roleName);
        }

        if (!TextUtils.isEmpty(status)) {
            tv_notice_state.setText(status);
        }

        //签约人数据
        List<MoreArtistSignBean.PolicysBean> policys = signBean.getPolicys();
        // Closes the screen only when a cancel has just emptied the list. For example, cancelling
        // the last signer reloads with isCancel true and 0 policys, so finish() runs. The adapter
        // below is still built.
        if (policys.size() == 0 && isCancel) {
            finish();
        }
        // A new adapter is built on each load. Each listener lambda captures this load's policys
        // list, so a position indexes the same list the adapter shows.
        adapter = new MoreSignArtistAdapter(mContext, policys);
        recyclerview_y.setAdapter(adapter);
        //取消合作
        adapter.setCanelCooperationListener((v, position) -> {
            // Only the appl_id goes to the dialog. The cancel request starts only after the user
            // confirms.
            int appl_id = policys.get(position).getAppl_id();
            showDialogs(appl_id);
        });
        //私信
        adapter.setCommunicationListener((v, position) -> {
            intent = new Intent(mContext, RYChatActivity.class);
            // Chat is opened with the signer's user_id as the other party and their name as the
            // conversation title.
            intent.putExtra("oppositeUserId", policys.get(position).getUser_id());
            intent.putExtra("conversationTitle", policys.get(position).getName());
            startActivity(intent);
        });
        //再挑选
        adapter.setRechoiceListener((v, position) -> {
            intent = new Intent(mContext, NewConditionSearchArtistActivity.class);
            startActivity(intent);
        });
        //签约
        adapter.setSignListener((v, position) -> {
            // Unverified users go to IdentityAuthenticationActivity. Verified users branch on the
            // signer's status.
            if (YmApplication.verified) {
                int status1 = policys.get(position).getStatus();
                // Status 4 opens NoticePayActivity with isPrepare true. Any other status opens
                // SigningNoticeActivity with the policy_id. Both pass Appl_id and isMore false.
                if (4 == status1) {
                    intent = new Intent(mContext, NoticePayActivity.class);
                    intent.putExtra("Appl_id", policys.get(position).getAppl_id());
                    intent.putExtra("isMore", false);
                    intent.putExtra("isPrepare", true);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, SigningNoticeActivity.class);
                    intent.putExtra("Appl_id", policys.get(position).getAppl_id());
                    intent.putExtra("policy_id", policys.get(position).getPolicy_id());
                    intent.putExtra("isMore", false);
                    startActivity(intent);
                }
            } else {//未认证的话，转到认证界面
                launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
            }
        });
    }

    //消息回调
    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        // Event 9017 reloads with isCancel false, so this refresh never closes the screen, even on
        // an empty list.
        if (event != null && 9017 == event.getCode()) {//刷新页面
            jobsSignRoleManagerInfo(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_sign_list;
    }

    //显示弹框
    public void showDialogs(int id) {
        if (isFinishing()) return;
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_des = (TextView) viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = (TextView) viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = (TextView) viewHolder.bindView.findViewById(R.id.tv_think);
                        // The ids and labels differ: tv_cancel shows the i_think_1 text and only
                        // dismisses, while tv_think shows confirm_cancel and sends the cancel
                        // request.
                        tv_des.setText(getString(R.string.cancel_signed_tips));
                        tv_cancel.setText(getString(R.string.i_think_1));
                        tv_think.setText(getString(R.string.confirm_cancel));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_think:
                                // The request starts before dismiss. Its reply reloads the list,
                                // or closes the screen if no signers remain.
                                jobsCancelArtistApply(id);
                                dialog.dismiss();
                                break;
                        }
                    }
                }).setCancelableOutside(false)
                .create()
                .show();
    }

}
