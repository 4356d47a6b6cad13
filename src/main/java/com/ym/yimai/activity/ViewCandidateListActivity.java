/*
 * Shows the candidate list for one job role. It reads the role id from the launching intent and
 * posts it as JSON to the candidates endpoint. On a 200 code it fills the header texts and a
 * vertical list from the returned entity. Button taps send an unverified user to identity
 * authentication, and send a verified user to contract creation when that candidate's sign status
 * is 0. Header taps open the candidate's personal page. The view fields are assigned by the
 * companion binding class.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.CandidateRoleAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.RoleCandidateEntity;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看候选人
 */
public class ViewCandidateListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.tv_titles)
    LastLineSpaceTextView tv_title;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_workplace)
    LastLineSpaceTextView tv_workplace;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    /**
     * Role id taken from the intent extra "id" and sent as the request key.
     */
    private int id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_candidate_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields 0, and that 0 is still sent as the request id.
        id=getIntent().getIntExtra("id",0);
        toolbar.setCenterText(getString(R.string.view_candidate_list));
        toolbar.setBackListener(v -> finish());
        // 1 = vertical orientation
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));

        // The list is loaded only here; nothing else in this class requests it again.
        jobsRoleCandidates();
    }

    /**
     * 查看候选人名单
     */
    private void jobsRoleCandidates(){
        Map<String, Object> params = new HashMap<>();
        // The body is a single-key JSON object, for example {"id":42} for id 42.
        params.put("id", id);
        ((PostRequest) RxHttpUtils.post(YmApi.jobsRoleCandidates).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(params)))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        // On failure the exception message is toasted and the views keep their
                        // layout defaults.
                        showShortToast(e.getMessage());
                    }
                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject allJson = JSON.parseObject(cacheResult.data);
                        // Only code 200 counts as success; any other code toasts the server's
                        // "msg" text.
                        if (200 == allJson.getInteger("code")) {
                            RoleCandidateEntity roleCandidateEntity = JSON.toJavaObject(allJson.getJSONObject("data"), RoleCandidateEntity.class);
                            // A null "data" object converts to null, so the screen stays unfilled.
                            if(roleCandidateEntity!=null){
                                setData(roleCandidateEntity);
                            }
                        } else {
                            String message = allJson.getString("msg");
                            showShortToast(message);
                        }
                    }
                });

    }

    private void setData(RoleCandidateEntity entity){

        String jobTitle = entity.getTitle();
        String roleName = entity.getRole_name();
        tv_title.setText(jobTitle);
        String type = entity.getWork_address();
        List<String> days = entity.getWork_days();
        List<RoleCandidateEntity.CandidatesBean> candidates=entity.getCandidates();
        // The count is the candidate list size, or 0 when the list is null, formatted with the
        // role name; for example, three candidates give count 3.
        tv_num.setText(getString(R.string.candidate_list_num,roleName,candidates!=null?candidates.size():0));
        // A null or empty address falls back to the venue_determined text.
        if (!TextUtils.isEmpty(type)) {
            tv_workplace.setText(type);
        } else {
            tv_workplace.setText(mContext.getString(R.string.venue_determined));
        }

        // A null or empty day list shows the identifying_choice_n placeholder; otherwise
        // Utils.getChoiceDate formats the days.
        if (days == null || days.size() == 0) {
            tv_working_time.setText(mContext.getString(R.string.identifying_choice_n));
        } else {
            String date = Utils.getChoiceDate(days);
            tv_working_time.setText(date);
        }

        // The adapter gets the same list the click handlers index, so an adapter position maps
        // straight to a candidate.
        CandidateRoleAdapter candidateRoleAdapter = new CandidateRoleAdapter(mContext, candidates);
        recyclerview.setAdapter(candidateRoleAdapter);
        candidateRoleAdapter.setOnButtonListener((view, position) -> {
            UserBean userBean = YmApplication.userBean;
            // With no user bean the tap is ignored.
            if (userBean == null) {
                return;
            }
            if (userBean.isVerified()) {
                if(candidates==null){
                    return;
                }
                RoleCandidateEntity.CandidatesBean candidatesBean = candidates.get(position);
                // Only sign status 0 opens contract creation; other statuses do nothing. The whole
                // entity plus the position is passed so the next screen can pick out this
                // candidate.
                if (candidatesBean.getSign_status()==0) {
                    Intent intent = new Intent(mContext, CreateCooperationContractActivity.class);
                    intent.putExtra("roleCandidateEntity", entity);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            } else {
                // An unverified user is sent to identity authentication whatever the candidate's
                // status.
                launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
            }
        });

        candidateRoleAdapter.setOnHeaderClickListener((view, position) -> {
            if (candidates == null) {
                return;
            }
            Intent intent=new Intent(mContext, PersonalPageNewOActivity.class);
            // The candidate's user id is passed under the key "userId".
            intent.putExtra("userId",candidates.get(position).getUser_id());
            startActivity(intent);
        });



    }


}
