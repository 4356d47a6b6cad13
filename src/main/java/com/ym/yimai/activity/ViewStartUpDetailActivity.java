/*
 * Shows one job's applications at a chosen work stage, selected by the startUpType extra. initData
 * maps the stage to an endpoint, a toolbar title and a tip text, then jobsStartUpDetail fetches
 * the data. setData then builds the count text and a StartUpRoleAdapter kept in a field. Row
 * callbacks open chat, cancel cooperation, contact support, start work, rate, or end work after a
 * confirmation dialog. A successful cancel refetches the whole list, while a successful end-work
 * reply removes only that row from the shared adapter.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.StartUpRoleAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.SignUpStayPayEntity;
import com.ym.yimai.utils.WXLaunchMiniUtil;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialog.RDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：查看开工详情列表页面
 */
public class ViewStartUpDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.tv_titles)
    LastLineSpaceTextView tv_title;
    @BindView(R.id.tv_tips)
    LastLineSpaceTextView tv_tips;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    /**
     * Job id posted by each detail request; it is 0 if the Intent lacks it.
     */
    private int id;
    private int startUpType;//1 待开工 2 开工中 3 结束收工
    /**
     * Endpoint chosen once in initData from startUpType and reused by every reload.
     */
    private String starUptUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_sign_up_list;
    }

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getIntExtra("id", 0);
        // A missing extra falls back to stage 1.
        startUpType = getIntent().getIntExtra("startUpType", 1);
        // For a value outside 1 to 3, starUptUrl stays null and the toolbar title and tips are not
        // set.
        if (1 == startUpType) {
            starUptUrl = YmApi.jobsWaitStartJobDetail;
            toolbar.setCenterText(getString(R.string.view_start_up_detail1));
            tv_tips.setText(getString(R.string.view_start_up_detail_tips1));
        } else if (2 == startUpType) {
            starUptUrl = YmApi.jobsStartingJobDetail;
            toolbar.setCenterText(getString(R.string.view_start_up_detail2));
            tv_tips.setText(getString(R.string.view_start_up_detail_tips2));
        } else if (3 == startUpType) {
            starUptUrl = YmApi.jobsEndWorkDetailDem;
            toolbar.setCenterText(getString(R.string.view_start_up_detail3));
            tv_tips.setText(getString(R.string.view_start_up_detail_tips3));
        }

        toolbar.setBackListener(v -> finish());

        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));

        jobsStartUpDetail();
    }

    /**
     * Cancels cooperation for one application id; on code 200 it refetches the whole list instead
     * of editing rows in place.
     */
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
                            jobsStartUpDetail();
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
     * Ends work for one application; pos is the adapter row to remove when the server answers 200.
     */
    private void jobsEndWorkDem(int id, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);//供需申请id
        RxHttpUtils
                .post(YmApi.jobsEndWorkDem)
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
                            // adapter is set only by setData, so this check skips the removal if
                            // no list has loaded yet.
                            if (adapter != null) {
                                adapter.removeData(pos);
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Posts {"id": id} to starUptUrl; for example, startUpType 2 with id 7 sends {"id":7} to
     * jobsStartingJobDetail.
     */
    private void jobsStartUpDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxHttpUtils
                .post(starUptUrl)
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
                        // The reply must carry a numeric code field, because the Integer is
                        // unboxed into an int here.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            SignUpStayPayEntity signUpStayPayEntity = JSON.toJavaObject(jsonObject.getJSONObject("data"), SignUpStayPayEntity.class);
                            if (signUpStayPayEntity != null) {
                                setData(signUpStayPayEntity);
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Kept as a field so the end-work callback and the cancel listener can reach the rows
     * currently shown.
     */
    private StartUpRoleAdapter adapter;

    private void setData(SignUpStayPayEntity signUpStayPayEntity) {
        String title = signUpStayPayEntity.getTitle();
        String role_name = signUpStayPayEntity.getRole_name();

        tv_title.setText(title);

        List<SignUpStayPayEntity.ApplicationsBean> applications = signUpStayPayEntity.getApplications();
        // The stage picks the count template; any value other than 1 or 2 uses the third one. A
        // null list counts as 0.
        if (1 == startUpType) {
            tv_num.setText(getString(R.string.start_up_list_tips1, role_name, applications != null ? applications.size() : 0));
        } else if (2 == startUpType) {
            tv_num.setText(getString(R.string.start_up_list_tips2, role_name, applications != null ? applications.size() : 0));
        } else {
            tv_num.setText(getString(R.string.start_up_list_tips3, role_name, applications != null ? applications.size() : 0));
        }

        adapter = new StartUpRoleAdapter(mContext, applications, startUpType);
        recyclerview.setAdapter(adapter);

        adapter.setOnCommunicationListener((view, position) -> {
            if (applications == null) return;
            SignUpStayPayEntity.ApplicationsBean applicationsBean = applications.get(position);
            Intent intent = new Intent(mContext, RYChatActivity.class);
            intent.putExtra("oppositeUserId", applicationsBean.getUser_id());
            // Stages 1 and 2 title the chat with getUser_name; stage 3, or any other value, uses
            // getName.
            if (1 == startUpType) {
                intent.putExtra("conversationTitle", applicationsBean.getUser_name());
            } else if (2 == startUpType) {
                intent.putExtra("conversationTitle", applicationsBean.getUser_name());
            } else {
                intent.putExtra("conversationTitle", applicationsBean.getName());
            }
            startActivity(intent);
        });
        adapter.setContactOrCancelClickListener((view, position, type) -> {
            // Reads the row through the adapter instead of the captured applications list.
            SignUpStayPayEntity.ApplicationsBean itemData = adapter.getItemData(position);
            if ("qxhz".equals(type)) {//取消合作
                jobsCancelCooperation(itemData.getAppl_id());
            } else if ("lxkf".equals(type)) {//联系客服
                WXLaunchMiniUtil.getInstance().sendReq(mContext);
            }
        });
        adapter.setStartUpListener((view, position, type) -> {
            if (applications == null) return;
            SignUpStayPayEntity.ApplicationsBean applicationsBean = applications.get(position);
            int status = applicationsBean.getStatus();
            boolean isHasQR = applicationsBean.isIs_has_qr();

            // Starting work opens SweepSignActivity when the application has a QR code, and
            // otherwise NoticePayActivity with isPrepare false; both get the id under Appl_id.
            if ("ljkg".equals(type)) {//立即开工
                Intent intent;
                if (isHasQR) {
                    intent = new Intent(mContext, SweepSignActivity.class);
                } else {
                    intent = new Intent(mContext, NoticePayActivity.class);
                    intent.putExtra("isPrepare", false);
                }
                intent.putExtra("Appl_id", applicationsBean.getAppl_id());
                startActivity(intent);
            } else if ("gbtg".equals(type)) {//关闭通告
                showShortToast("关闭通告");
            } else if ("jssg".equals(type)) {//结束收工
                // Ending work asks for confirmation first; the row position travels with the id so
                // that a success removes just that row.
                showEndWorkDialog(applicationsBean.getAppl_id(), position);
            } else if ("ljpj".equals(type)) {//立即评价
                Intent intent = new Intent(mContext, RatingActivity.class);
                // The rating screen takes the id under the lowercase key appl_id, unlike the
                // Appl_id key used above.
                intent.putExtra("appl_id", applicationsBean.getAppl_id());
                startActivity(intent);
            }
        });
    }

    private void showEndWorkDialog(final int applId, final int position) {
        // Returns early while the activity is finishing, so no dialog is attached to a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(viewHolder -> {
                    TextView tv_des = (TextView) viewHolder.bindView.findViewById(R.id.tv_des);
                    TextView tv_cancel = (TextView) viewHolder.bindView.findViewById(R.id.tv_cancel);
                    TextView tv_think = (TextView) viewHolder.bindView.findViewById(R.id.tv_think);

                    tv_des.setText(getString(R.string.end_work_tips));
                    tv_cancel.setText(getString(R.string.cancel));
                    tv_think.setText(getString(R.string.end_work));
                })
                .setOnViewClickListener((viewHolder, view, tDialog) -> {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            tDialog.dismiss();
                            break;
                        // Confirming sends the end-work request and closes the dialog without
                        // waiting; the outcome arrives later in jobsEndWorkDem's callbacks.
                        case R.id.tv_think:
                            jobsEndWorkDem(applId, position);
                            tDialog.dismiss();
                            break;
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }
}
