/*
 * Shows one role's details and the artists waiting to start work on it, loaded from the server by
 * role id. initData reads the "role_id" and "ntitle" extras and posts the request. onSuccess
 * parses the JSON envelope and passes the "data" object to setData. setData fills the header views
 * and builds a fresh adapter whose row listeners open the cancel, chat, QR-sign or pay screens for
 * the tapped artist. An event with code 9017 arriving in onMainThread sends the same request
 * again, so the whole screen is redrawn from the new response.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.MoreRoleToStartAdapter;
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
import com.ym.yimai.bean.MoreToStartBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreRoleToStartListActivity extends BaseActivity {
    @BindView(R.id.toolbar_m)
    YmToolbar toolbar_m;
    @BindView(R.id.tv_content_title)
    LastLineSpaceTextView tv_title;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_workplace)
    TextView tv_workplace;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_notice_state)
    TextView tv_notice_state;
    @BindView(R.id.tv_waiting_sign_y)
    TextView tv_waiting_sign_y;
    @BindView(R.id.recyclerview_y)
    RecyclerView recyclerview_y;

    /**
     * Defaults to 0 when the "role_id" extra is absent, and that 0 is still sent as the request
     * id.
     */
    private int role_id;
    /**
     * Shared by all row listeners; each click builds a new Intent into it before starting the
     * screen.
     */
    private Intent intent;
    /**
     * Replaced on every successful load, so a reload swaps the whole list rather than appending to
     * it.
     */
    private MoreRoleToStartAdapter adapter;
    /**
     * Title handed in by the caller through the "ntitle" extra; null if the extra was not set.
     */
    private String ntitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_to_start_list;
    }

    @Override
    protected void initData() {
        super.initData();
        role_id = getIntent().getIntExtra("role_id", 0);
        ntitle = getIntent().getStringExtra("ntitle");
        jobsWaitStartRoleInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_m.setCenterText(getString(R.string.notice_start));
        toolbar_m.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Vertical and not reversed, so the first artist sits at the top.
        WLinearLayoutManager linearLayoutManager = new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview_y.setLayoutManager(linearLayoutManager);
    }

    //获取待开工角色的信息
    public void jobsWaitStartRoleInfo() {
        // The body is a JSON object with a single "id" key, e.g. role_id 5 is posted as {"id":5}.
        Map<String, Object> map = new HashMap<>();
        map.put("id", role_id);
        RxHttpUtils.post(YmApi.jobsWaitStartRoleInfo).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors only log and toast; the views keep whatever they showed before.
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        // The body is a JSON envelope carrying "code", "data" and "msg"; the code
                        // alone decides which branch runs.
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            MoreToStartBean bean = JSON.toJavaObject(jsonObject.getJSONObject("data"), MoreToStartBean.class);
                            setData(bean);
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

    private void setData(MoreToStartBean bean) {
        // With no data the views and the list stay as they were and no adapter is set.
        if (bean == null) return;
        String title = bean.getTitle();
        String work_time = bean.getWork_time();
        String address = bean.getAddress();
        String role_name = bean.getRole_name();
        int role_num = bean.getRole_num();
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText(ntitle);
        }
        tv_title.setText(ntitle);
        // Empty or null fields leave that view's current text, either the layout's or the one from
        // an earlier load.
        if (!TextUtils.isEmpty(work_time)) {
            tv_working_time.setText(work_time);
        }
        if (!TextUtils.isEmpty(address)) {
            tv_workplace.setText(address);
        }
        if (!TextUtils.isEmpty(role_name)) {
            tv_role.setText(role_name);
        }
        // The count is joined with the R.string.person text, e.g. role_num 3 gives "3" followed by
        // that text; 0 is shown as is.
        tv_notice_state.setText(role_num + mContext.getString(R.string.person));
        // Every listener below captures this list and indexes it with the tapped row's position.
        List<MoreToStartBean.ArtistsBean> artists = bean.getArtists();
        adapter = new MoreRoleToStartAdapter(mContext, artists);
        recyclerview_y.setAdapter(adapter);
        adapter.setCancelListener(new MoreRoleToStartAdapter.CancelListener() {
            @Override
            public void cancel(View view, int position) {
                // The copy constructor yields an intent equal to the inner one, aimed at
                // CancelNotificeActivity.
                intent = new Intent(new Intent(mContext, CancelNotificeActivity.class));
                // When the list is null nothing is started.
                if (artists != null) {
                    intent.putExtra("Appl_id", artists.get(position).getAppl_id());
                    startActivity(intent);
                }
            }
        });
        adapter.setCommunicationListener(new MoreRoleToStartAdapter.CommunicationListener() {
            @Override
            public void communication(View view, int position) {
                // The artist's user id is passed as the other party and their name as the title of
                // the chat screen.
                intent = new Intent(mContext, RYChatActivity.class);
                intent.putExtra("oppositeUserId", artists.get(position).getUser_id()); //被聊天方的userId
                intent.putExtra("conversationTitle", artists.get(position).getName());    //标题栏上显示的被聊方名字
                startActivity(intent);
            }
        });
        adapter.setStartListener(new MoreRoleToStartAdapter.StartListener() {
            @Override
            public void start(View view, int position) {
                // Artists with a QR flag go to SweepSignActivity; the others go to
                // NoticePayActivity with isPrepare and isMore both false, and either way the
                // artist's Appl_id goes along.
                if (artists.get(position).isIs_has_qr()) {
                    intent = new Intent(mContext, SweepSignActivity.class);
                } else {
                    intent = new Intent(mContext, NoticePayActivity.class);
                    intent.putExtra("isPrepare", false);
                    intent.putExtra("isMore", false);
                }
                intent.putExtra("Appl_id", artists.get(position).getAppl_id());
                startActivity(intent);
            }
        });
        // Row taps are received but start nothing.
        adapter.setItemListener(new MoreRoleToStartAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
            }
        });
    }

    /**
     * eventbus 消息回调，收到 9017 时重新请求数据
     */
    @Override
    public void onMainThread(EventMessage message) {
        // The base class handles the message first.
        super.onMainThread(message);
        // Null messages and codes other than 9017 are ignored.
        if (message != null) {
            switch (message.getCode()) {
                case 9017:
                    jobsWaitStartRoleInfo();
                    break;
            }
        }
    }
}
