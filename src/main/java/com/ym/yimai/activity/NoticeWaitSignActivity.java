/*
 * Shows the list of job notices waiting for a contract signature, fetched from the server and
 * drawn by SigningNoticeAdapter. initData sets up the toolbar and a vertical list, then calls
 * getData. getData posts the current page number and, on a 200 reply, refills the shared list in
 * place and hands it to setAdapter. setAdapter creates the adapter once and later only notifies
 * it, and it registers the row handlers that open detail, chat, signing and role-list screens for
 * the tapped row. A reply code of 1002 ends the session and sends the user to login, and an event
 * with code 9017 triggers a reload.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.SigningNoticeAdapter;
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
import com.ym.yimai.bean.WaitSignNotice;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeWaitSignActivity extends BaseActivity {

    /**
     * Filled by NoticeWaitSignActivity_ViewBinding from the views with the same ids.
     */
    YmToolbar toobar_e;
    RecyclerView recyclerview;
    ImageView iv_no_data;
    /**
     * Shared by the sign-up and view-detail handlers, which overwrite it on each tap; the other
     * handlers build local intents instead.
     */
    private Intent intent;
    /**
     * Created once in initData, then cleared and refilled in place by getData, so the instance
     * given to the adapter in setAdapter stays the one this activity reads.
     */
    private List<WaitSignNotice> list;
    /**
     * Sent as the page field of every request and starts at 1.
     */
    private int currentPage = 1;
    private boolean is_last_page = false;
    private SigningNoticeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signing_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_e.setCenterText(getString(R.string.notice_signed));
        toobar_e.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list = new ArrayList<>();
        // The layout manager is set before getData so the list has one when the adapter is
        // attached.
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false));
        getData();
    }

    private void getData() {
        // On the first load this gives the body {"page":1}, which JSON.toJSONString turns into the
        // JSON string sent by upJson.
        Map map = new HashMap();
        map.put("page", currentPage);
        RxHttpUtils.post(YmApi.jobsWaitSignContractList).baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        // The reply is read by hand: code is at the top level, and on 200 an inner
                        // data object holds is_last_page and a further data array of notices.
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            jsonObject = jsonObject.getJSONObject("data");
                            is_last_page = jsonObject.getBoolean("is_last_page");
                            // Clearing before adding makes each reply replace the shown rows
                            // rather than append to them.
                            list.clear();
                            List<WaitSignNotice> l = JSON.parseArray(jsonObject.getString("data"), WaitSignNotice.class);
                            list.addAll(l);
                            // An empty result shows the no-data image and hides the list; a
                            // non-empty one does the reverse.
                            if (list == null || list.size() == 0) {
                                iv_no_data.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            } else {
                                iv_no_data.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                            }
                            setAdapter();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg field as a toast.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    private void setAdapter() {
        // Built only on the first successful load; later loads just call notifyDataSetChanged,
        // since the list instance is unchanged.
        if (adapter == null) {
            adapter = new SigningNoticeAdapter(mContext, list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Every row listener is set again on each call, and each one reads its row from list by
        // the clicked position.
        adapter.setItemListener(new SigningNoticeAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int postion) {
                if (list == null)
                    return;
                Intent intent = new Intent(mContext, NoticeDetailWebActivity.class);
                // The detail screen receives the row's role id under the key id.
                intent.putExtra("id", list.get(postion).getRole_id());
                startActivity(intent);
            }
        });

        adapter.setCancelListener(new SigningNoticeAdapter.CancelListener() {
            @Override
            public void cancel(View view, int postion) {
                if (list == null)
                    return;

            }
        });
        adapter.setCommunicationListener(new SigningNoticeAdapter.CommunicationListener() {
            @Override
            public void communication(View view, int postion) {
                if (list == null)
                    return;

                // Opens a chat with the row's IM target, using the artist name as the conversation
                // title.
                Intent intent = new Intent(mContext, RYChatActivity.class);
                intent.putExtra("oppositeUserId", list.get(postion).getIm_target());
                intent.putExtra("conversationTitle", list.get(postion).getArtist_name());
                startActivity(intent);
            }
        });
        adapter.setSignUpListener(new SigningNoticeAdapter.SignUpListener() {
            @Override
            public void signUp(View view, int postion) {
                // Proceeds only when the row has at least one Appl_id; the first one is passed on,
                // with isMore set to false.
                if (list == null || list.get(postion) == null || list.get(postion).getAppl_id() == null || list.get(postion).getAppl_id().size() == 0)
                    return;
                intent = new Intent(mContext, SigningNoticeActivity.class);
                intent.putExtra("Appl_id", (Serializable) list.get(postion).getAppl_id().get(0));
                intent.putExtra("isMore", false);
                startActivity(intent);
            }
        });
        adapter.setReChoiceListener(new SigningNoticeAdapter.ReChoiceListener() {
            @Override
            public void choice(View view, int postion) {
                if (list == null)
                    return;
            }
        });
        adapter.setViewDetailListener(new SigningNoticeAdapter.ViewDetailListener() {
            @Override
            public void view(View view, int postion) {
                if (list == null)
                    return;
                // Opens the per-role signing list, passing the row's role id under the key
                // Role_id.
                intent = new Intent(mContext, MoreRoleSignListActivity.class);
                intent.putExtra("Role_id", list.get(postion).getRole_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onMainThread(EventMessage eventMessage) {
        super.onMainThread(eventMessage);
        // Reloads the current page when an event with code 9017 arrives; other events get only the
        // base class handling.
        if (eventMessage != null && eventMessage.getCode() == 9017) {
            getData();
        }
    }
}
