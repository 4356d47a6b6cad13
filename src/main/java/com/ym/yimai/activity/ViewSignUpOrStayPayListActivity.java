/*
 * Shows one job's applications as either the sign-up list or the awaiting-payment list, chosen by
 * an Intent flag. initData reads the job id and the flag, sets up the toolbar and list, then calls
 * jobsSignDetail. jobsSignDetail posts the id as JSON to the endpoint that matches the flag. A
 * successful reply is mapped to SignUpStayPayEntity, and setData fills the title, the count text
 * and a new SignUpRoleAdapter. The row callbacks open chat, rights-signing, notice-detail or
 * payment screens. An EventMessage with code 9017 repeats the request, which rebuilds the list.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.SignUpRoleAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.SignUpStayPayEntity;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：查看报名详情或待付款列表页面
 */
public class ViewSignUpOrStayPayListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.tv_titles)
    LastLineSpaceTextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    /**
     * Job id sent as the only key of the request body; it is 0 when the Intent omits it.
     */
    private int id;
    private boolean isStayPay;//isStayPay=true是待付款列表，false是报名列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_sign_up_list;
    }


    @Override
    protected void initData() {
        super.initData();
        // Both extras must be read before jobsSignDetail runs below, because the request reads id
        // and isStayPay when it is sent.
        id = getIntent().getIntExtra("id", 0);
        isStayPay = getIntent().getBooleanExtra("isStayPay", false);

        // The toolbar shows the sign-up-detail title whichever list isStayPay selects.
        toolbar.setCenterText(getString(R.string.view_sign_up_detail));
        toolbar.setBackListener(v -> finish());

        // A RecyclerView draws nothing without a layout manager, so one is set here before setData
        // attaches an adapter.
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));

        jobsSignDetail();
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        // Null messages and every other code are ignored; only 9017 reloads, and the reload
        // replaces the adapter through setData.
        if (message != null) {
            if (9017 == message.getCode()) {
                jobsSignDetail();
            }
        }
    }

    private void jobsCancelCooperation(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxHttpUtils
                .post(YmApi.jobsCancelCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        String data = stringCacheResult.data;
                        JSONObject jsonObject = JSON.parseObject(data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            jobsSignDetail();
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
     * Posts {"id": id} to the endpoint chosen by isStayPay; for example, isStayPay true and id 42
     * send {"id":42} to jobsWaitPayDetail.
     */
    private void jobsSignDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxHttpUtils
                .post(isStayPay ? YmApi.jobsWaitPayDetail : YmApi.jobsSignDetail)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Request failures only log and show a toast; the list keeps whatever it
                        // showed before.
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        String data = stringCacheResult.data;
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The reply must carry a numeric code field, because the Integer is
                        // unboxed into an int here.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            SignUpStayPayEntity signUpStayPayEntity = JSON.toJavaObject(jsonObject.getJSONObject("data"), SignUpStayPayEntity.class);
                            // When the mapped entity is null, nothing on screen is redrawn.
                            if (signUpStayPayEntity != null) {
                                setData(signUpStayPayEntity);
                            }
                        } else {
                            // Any code other than 200 shows the server's msg text as a toast.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Rebuilds the screen from one response; each call creates a new adapter, so rows never mix
     * with an earlier load.
     */
    private void setData(SignUpStayPayEntity signUpStayPayEntity) {
        String title = signUpStayPayEntity.getTitle();
        String role_name = signUpStayPayEntity.getRole_name();

        tv_title.setText(title);

        List<SignUpStayPayEntity.ApplicationsBean> applications = signUpStayPayEntity.getApplications();
        // A null list counts as 0; for example, 3 applications for role "Lead" fill
        // sign_up_list_tips with "Lead" and 3.
        tv_num.setText(getString(R.string.sign_up_list_tips, role_name, applications != null ? applications.size() : 0));

        // The adapter gets the list as it came, possibly null; the listeners below hold that same
        // list and index it by the clicked position.
        SignUpRoleAdapter adapter = new SignUpRoleAdapter(mContext, applications);
        recyclerview.setAdapter(adapter);

        adapter.setOnCommunicationListener((view, position) -> {
            // Each listener returns early on a null list, because a position cannot be resolved
            // without it.
            if (applications == null) return;
            SignUpStayPayEntity.ApplicationsBean applicationsBean = applications.get(position);
            // Opens a chat with the applicant, passing their user id and their name as the
            // conversation title.
            Intent intent = new Intent(mContext, RYChatActivity.class);
            intent.putExtra("oppositeUserId", applicationsBean.getUser_id());
            intent.putExtra("conversationTitle", applicationsBean.getName());
            startActivity(intent);
        });
        adapter.setCancelOrSignUpClickListener((view, position) -> {
            if (applications == null) return;

            SignUpStayPayEntity.ApplicationsBean applicationsBean = applications.get(position);
            int status = applicationsBean.getStatus();
            // Rows with status 3 do nothing here; every other row opens the rights-signing screen
            // for its application with isArtist false.
            if (3 != status) {
                Intent intent = new Intent(mContext, SignCooperationRightsActivity.class);
                intent.putExtra("noticeId", applicationsBean.getAppl_id());
                intent.putExtra("isArtist", false);
                startActivity(intent);
            }
        });
        adapter.setPayOrViewClickListener((view, position) -> {
            if (applications == null) return;
            // Splits on the same status value as the listener above: status 3 opens the
            // notice-detail page, and any other status opens the payment screen with isPrepare
            // true.
            if (3 == applications.get(position).getStatus()) {
                Intent intent1 = new Intent(mContext, NoticeDetailWebActivity.class);
                intent1.putExtra("noticeId", applications.get(position).getAppl_id());
                startActivity(intent1);
            } else {
                Intent intent = new Intent(mContext, NoticePayActivity.class);
                intent.putExtra("Appl_id", applications.get(position).getAppl_id());
                intent.putExtra("isPrepare", true);
                startActivity(intent);
            }
        });
    }
}
