/*
 * Shows the manager applications for one notice. initData reads noticeId, fromJPush and
 * currentActivity from the intent, then jobsApplyManager posts the notice id. A 200 reply fills
 * the title, working time, address and role count, and refills the shared roleBeans list with
 * every role expanded. setAdapter puts that list into a RoleListAdapter. Its listeners open a
 * model's video or personal page and expand or collapse one role. Back from the toolbar or the
 * hardware key closes the push-opened chain when fromJPush is set, and event 9026 reloads the
 * data.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.RoleListAdapter;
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
import com.ym.yimai.bean.RoleBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//有经理人申请
public class ManagerApplayerActivity extends BaseActivity {

    @BindView(R.id.toolbar_m)
    YmToolbar toolbar_m;
    @BindView(R.id.tv_titless)
    LastLineSpaceTextView tv_title;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_workplace)
    LastLineSpaceTextView tv_workplace;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.recyclerview_image)
    RecyclerView recyclerview_image;
    @BindView(R.id.recyclerview_role)
    RecyclerView recyclerview_role;//角色列表
    /**
     * Read from the "noticeId" extra, 0 when absent, and sent as "id" in every jobsApplyManager
     * request.
     */
    private int noticeId;
    /**
     * When true, both back paths call finishPushActivity(currentActivity) instead of a plain
     * finish().
     */
    private boolean fromJPush;
    private RoleListAdapter adapter;
    private String currentActivity;
    /**
     * The one list the adapter and every listener index into. It is cleared and refilled in place,
     * so the adapter built on it sees new data after notifyDataSetChanged.
     */
    private List<RoleBean> roleBeans;
    /**
     * Reused by every item click and overwritten before each startActivity.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_apply;
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar_m.setCenterText(getString(R.string.manager_apply));
        toolbar_m.setBackListener(view -> {
            if (fromJPush) {
                finishPushActivity(currentActivity);
            } else {
                finish();
            }
        });
        // Created before the request starts, because onSuccess clears and refills this list and
        // never replaces it.
        roleBeans = new ArrayList<>();
        noticeId = getIntent().getIntExtra("noticeId", 0);
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        recyclerview_role.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));
        recyclerview_image.setLayoutManager(new WLinearLayoutManager(mContext, 0, false));
        // Runs after the extras are read, so the request carries the real noticeId.
        jobsApplyManager();
    }

    /**
     * Only a back key released while fromJPush is true is consumed (returns true). Any other key,
     * or back without the push flag, goes to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //从推送进入时，返回键关闭推送打开的页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fromJPush) {
                finishPushActivity(currentActivity);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Posts {"id": noticeId} as JSON to the apply-manager endpoint on YmApi.BaseCommand. The reply
     * code picks the branch: 200 fills the page, 1002 sends the user to log in, and any other code
     * toasts the server's "msg".
     */
    private void jobsApplyManager() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", noticeId);
        PostRequest post = RxHttpUtils.post(YmApi.jobsApplyManager);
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
                    String title = data.getString("title");
                    String work_time = data.getString("work_time");
                    String address = data.getString("address");
                    int count = data.getInteger("count");
                    tv_title.setText(title);
                    tv_working_time.setText(work_time);
                    tv_workplace.setText(address);
                    // count is formatted into the role_total string, so a count of 3 is shown
                    // through that template with 3 filled in.
                    tv_total.setText(getString(R.string.role_total, count));
                    // Cleared before adding, so a reload from event 9026 replaces the roles
                    // instead of appending a second copy.
                    roleBeans.clear();
                    //角色roles
                    List<RoleBean> roleBeans2 = JSON.parseArray(data.getString("Roles"), RoleBean.class);
                    roleBeans.addAll(roleBeans2);
                    // Every role is set expanded, so on each load all roles show their model
                    // lists, whatever the user had collapsed before.
                    if (roleBeans != null && roleBeans.size() > 0) {
                        for (int i = 0; i < roleBeans.size(); i++) {
                            //把角色下面的模特列表展开
                            roleBeans.get(i).setExpand(true);
                        }
                    }
                    // Called after the list is final, so the adapter is either built on the filled
                    // list or told that it changed.
                    setAdapter();
                } else if (1002 == code) {
                    // Code 1002 ends the session: toast, close every activity, blank the stored
                    // access_token, then open LoginActivity.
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
     * The first call builds the adapter on roleBeans. Later calls only notify it. Both listeners
     * are set again on every call.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new RoleListAdapter(mContext, roleBeans);
            recyclerview_role.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //条目点击事件
        adapter.setItemListener(new RoleListAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int parent, int child) {
                // parent indexes roleBeans and child indexes that role's models list. The whole
                // model is put into the intent as a Serializable, along with user_id, appl_id and
                // is_checked.
                if (roleBeans != null && roleBeans.get(parent) != null && roleBeans.get(parent).getModels() != null) {
                    boolean isChecked = roleBeans.get(parent).getModels().get(child).isIs_checked();
                    //判断模特是否是视频
                    if (roleBeans.get(parent).getModels().get(child).isIs_video()) {
                        // A video model opens VideoPlayActivity with its video URL. Any other
                        // model opens PersonalPageNewOActivity with isConfirm true.
                        intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("VIDEO_URL", roleBeans.get(parent).getModels().get(child).getVideo());
                        intent.putExtra("userId", roleBeans.get(parent).getModels().get(child).getUser_id());
                        intent.putExtra("appl_id", roleBeans.get(parent).getModels().get(child).getAppl_id());
                        intent.putExtra("is_checked", isChecked);
                        intent.putExtra("roleBeansModel", (Serializable) roleBeans.get(parent).getModels().get(child));
                    } else {
                        intent = new Intent(mContext, PersonalPageNewOActivity.class);
                        intent.putExtra("isConfirm", true);
                        intent.putExtra("roleBeansModel", (Serializable) roleBeans.get(parent).getModels().get(child));
                        intent.putExtra("appl_id", roleBeans.get(parent).getModels().get(child).getAppl_id());
                        intent.putExtra("userId", roleBeans.get(parent).getModels().get(child).getUser_id());
                        intent.putExtra("is_checked", isChecked);
                    }
                    startActivity(intent);
                }

            }
        });
        //角色展开收起
        adapter.setUpDownListener(new RoleListAdapter.UpDownListener() {
            @Override
            public void updown(View view, int parent) {
                // Only the role whose index equals parent flips state. For example, with parent 1,
                // role 1 goes from expanded to collapsed and the others keep their state. The
                // whole list is then redrawn.
                for (int i = 0; i < roleBeans.size(); i++) {
                    if (parent == i) {
                        //判断是展开还是收起
                        if (roleBeans.get(i).isExpand()) {
                            roleBeans.get(i).setExpand(false);
                        } else {
                            roleBeans.get(i).setExpand(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //消息回调
    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        // Event 9026 repeats the request, and setAdapter then notifies the existing adapter
        // instead of building a new one.
        if (9026 == event.getCode()) {
            jobsApplyManager();
        }
    }

}
