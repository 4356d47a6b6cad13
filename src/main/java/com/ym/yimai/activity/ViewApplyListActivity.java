/*
 * Shows the enrollment list for one role. The role id from the "id" extra is posted to
 * jobsRoleEnrollManager, and the returned RoleEnrollEntity fills the header texts and a
 * three-column grid of applicants. Tapping an applicant opens VideoPlayActivity when the entry has
 * a video and PersonalPageNewOtherActivity otherwise, passing the user, application and status
 * extras to either. An event with code 9026, which VideoPlayActivity posts after a successful
 * selection, fetches the list again.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.ApplyedRoleAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.RoleEnrollEntity;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WGridLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.recycleview.CommItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看报名名单
 */
public class ViewApplyListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.tv_role)
    CssTextView tv_role;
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
     * Role id, 0 when the extra is missing; it is the only field sent each time the list loads.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_apply_list;
    }


    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getIntExtra("id", 0);

        toolbar.setCenterText(getString(R.string.view_apply_list));
        toolbar.setBackListener(view -> {
            finish();
        });
        // Three columns, with a white spacing of 15 added between items by the horizontal
        // decoration.
        WGridLayoutManager layoutManager = new WGridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(CommItemDecoration.createHorizontal(mContext, Color.WHITE, 15));
        jobsRoleEnrollManager();
    }


    /**
     * 报名信息
     */
    private void jobsRoleEnrollManager() {
        // The request runs asynchronously, and its results arrive in the callbacks below on each
        // load.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ((PostRequest) RxHttpUtils.post(YmApi.jobsRoleEnrollManager).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map))).execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                // Failures are logged and also shown to the user as a toast.
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    RoleEnrollEntity bean = JSON.toJavaObject(data, RoleEnrollEntity.class);
                    // A null data object leaves whatever the screen already shows unchanged.
                    if (bean != null) {
                        setData(bean);
                    }
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }

        });
    }


    /**
     * 设置
     *
     * @param item
     */
    private void setData(RoleEnrollEntity item) {
        String title = item.getTitle();
        String role_name = item.getRole_name();
        tv_title.setText(title);
        tv_role.setText(role_name);
        String work_address = item.getWork_address();
        List<String> work_days = item.getWork_days();
        List<RoleEnrollEntity.ModelsBean> models = item.getModels();
        // A null models list counts as 0 applicants; for example, 5 models format applyed_artist
        // with 5.
        int size = (models == null ? 0 : models.size());
        tv_num.setText(getString(R.string.applyed_artist, size));

        // An empty place or an empty day list falls back to placeholder strings instead of blank
        // text.
        if (!TextUtils.isEmpty(work_address)) {
            tv_workplace.setText(work_address);
        } else {
            tv_workplace.setText(mContext.getString(R.string.venue_determined));
        }

        if (work_days == null || work_days.size() == 0) {
            tv_working_time.setText(mContext.getString(R.string.identifying_choice_n));
        } else {
            tv_working_time.setText(Utils.getChoiceDate(work_days));
        }

        // Each load sets a new adapter, so a reload after event 9026 replaces the grid rather than
        // updating it.
        ApplyedRoleAdapter adapter = new ApplyedRoleAdapter(mContext, models);
        recyclerview.setAdapter(adapter);
        adapter.setItemListener((view, position) -> {
            // The listener indexes the same models list handed to the adapter, so tap positions
            // match the shown items.
            RoleEnrollEntity.ModelsBean modelsBean = models.get(position);
            boolean is_video = modelsBean.isIs_video();
            Intent intent = null;
            if (is_video) {
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("VIDEO_URL", modelsBean.getVideo());
                intent.putExtra("userId", modelsBean.getUser_id());
                intent.putExtra("appl_id", modelsBean.getAppl_id());
                // actionType 1 makes VideoPlayActivity show the applicant bottom bar and load the
                // profile.
                intent.putExtra("actionType", 1);
                intent.putExtra("charge_amount",modelsBean.getCharge_amount());
                // Any status above 0 counts as checked; 0 or a negative status gives false.
                intent.putExtra("is_checked", modelsBean.getStatus() > 0 ? true : false);
            } else {
                intent = new Intent(mContext, PersonalPageNewOtherActivity.class);
                intent.putExtra("userId", modelsBean.getUser_id());
                intent.putExtra("appl_id", modelsBean.getAppl_id());
                intent.putExtra("actionType", 1);
                intent.putExtra("is_checked", modelsBean.getStatus() > 0 ? true : false);
            }
            startActivity(intent);
        });
    }


    /**
     * 通知接收
     *
     * @param eventMessage
     */
    @Override
    public void onMainThread(EventMessage eventMessage) {
        // Reloads with the same id on code 9026 and ignores every other code.
        super.onMainThread(eventMessage);
        if (eventMessage != null) {
            switch (eventMessage.getCode()) {
                case 9026://优选演员数据刷新
                    jobsRoleEnrollManager();
                    break;
            }
        }
    }

}
