/*
 * Shows a paged list of notices waiting for a contract signature and lets the user cancel an
 * application, chat, sign or pay, pick again, or view role details. initData wires the toolbar and
 * adapter, then loads page 1. Pull-to-refresh, load-more and event code 9017 all reload through
 * jobsWaitSignContractList, whose dataType argument decides whether rows replace or extend the
 * list. currentPage is shared by these paths: load-more bumps it, while refresh and most item
 * actions reset it to 1. currentPos remembers which row the cancel dialog belongs to, so that row
 * can be dropped once the server confirms.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.SignedNoticeAdapter;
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
import com.ym.yimai.bean.WaitSignNotice;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignedNoticeActivity extends BaseActivity {

    @BindView(R.id.toobar_e)
    YmToolbar toobar_e;

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Read from the launching intent in initData; both back paths (toolbar arrow and hardware key)
     * check fromJPush and hand currentActivity to finishPushActivity.
     */
    private boolean fromJPush;
    private String currentActivity;

    /**
     * The same list instance is given to the adapter, and every item listener reads rows from it
     * by position, so positions here are assumed to match adapter rows.
     */
    private List<WaitSignNotice> list;

    private SignedNoticeAdapter adapter;

    /**
     * One-based page number sent as "page" in every list request; it starts at 1 so the first load
     * fetches the first page.
     */
    private int currentPage = 1;
    /**
     * Reused by the sign, re-choice and detail listeners; the chat listener builds its own local
     * Intent instead.
     */
    private Intent intent;

    /**
     * Set when the cancel button is tapped and read only when the cancel request succeeds. A
     * second cancel before the reply arrives would overwrite it.
     */
    private int currentPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signing_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to false, so a normal launch uses plain finish() on back.
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        toobar_e.setCenterText(getString(R.string.notice_signed));
        toobar_e.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromJPush) {
                    finishPushActivity(currentActivity);
                } else {
                    finish();
                }
            }
        });
        list = new ArrayList<>();
        // 1 = vertical orientation
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));
        setAdapter();
        // dataType 1 is the initial load: a non-empty page replaces the adapter contents, an empty
        // one shows the no-data image.
        jobsWaitSignContractList(1);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only back-key releases are intercepted, and only when fromJPush is set; returning true
        // consumes the event, otherwise the base class handles it as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            if (fromJPush) {
                finishPushActivity(currentActivity);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        if (message != null) {
            // Reloads with dataType 1 using whatever currentPage holds; the item actions below set
            // it to 1 before leaving this screen.
            if (9017 == message.getCode()) {
                jobsWaitSignContractList(1);
            }
        }
    }

    private void setAdapter() {
        adapter = new SignedNoticeAdapter(mContext, list);
        recyclerview.setAdapter(adapter);

        recyclerview.setOnLoadMoreListener(new CustomRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Logger.d("onLoadMore");
                // The page is advanced before the request, so the third load-more asks for page 4.
                // dataType 3 appends the rows instead of replacing them.
                currentPage++;
                jobsWaitSignContractList(3);
            }
        });

        recyclerview.setOnRefreshListener(new CustomRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.d("onRefresh");
                // Refresh restarts from page 1 and uses dataType 2, which replaces rows and stops
                // the refresh indicator.
                currentPage = 1;
                jobsWaitSignContractList(2);
            }
        });


        adapter.setItemListener(new SignedNoticeAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                // Tapping the row itself has no action beyond the null check.
                if (list == null) return;

            }
        });
        adapter.setCancelListener(new SignedNoticeAdapter.CancelListener() {
            @Override
            public void cancel(View view, int position) {
                if (list == null) return;
                currentPage = 1;
                currentPos = position;
                // The first entry of the row's appl_id list is the id that the confirm dialog
                // later sends to jobsCancelArtistApply.
                showDialogs(list.get(position).getAppl_id().get(0));
            }
        });

        adapter.setCommunicationListener(new SignedNoticeAdapter.CommunicationListener() {
            @Override
            public void communication(View view, int position) {
                if (list == null) return;
                currentPage = 1;

                Intent intent = new Intent(mContext, RYChatActivity.class);
                intent.putExtra("oppositeUserId", list.get(position).getIm_target());
                intent.putExtra("conversationTitle", list.get(position).getArtist_name());
                startActivity(intent);
            }
        });
        adapter.setSignUpListener(new SignedNoticeAdapter.SignUpListener() {
            @Override
            public void signUp(View view, int position) {
                currentPage = 1;
                // Proceeds only for a non-null row whose appl_id list is non-empty; otherwise the
                // tap does nothing.
                if (list != null) {
                    if (list.get(position) != null) {
                        if (list.get(position).getAppl_id() != null) {
                            if (list.get(position).getAppl_id().size() != 0) {
                                // Unverified users are sent to identity authentication instead of
                                // the pay or sign screens. Status 4 opens the pay screen with
                                // isPrepare true; any other status opens the signing screen and
                                // also passes policy_id.
                                if (YmApplication.verified) {
                                    if (4 == list.get(position).getStatus()) {//(4 == status)  跳代付款界面
                                        intent = new Intent(mContext, NoticePayActivity.class);
                                        intent.putExtra("Appl_id", list.get(position).getAppl_id().get(0));
                                        intent.putExtra("isMore", false);
                                        intent.putExtra("isPrepare", true);
                                        startActivity(intent);
                                    } else {//签约通告
                                        intent = new Intent(mContext, SigningNoticeActivity.class);
                                        intent.putExtra("Appl_id", list.get(position).getAppl_id().get(0));
                                        intent.putExtra("policy_id", list.get(position).getPolicy_id());
                                        intent.putExtra("isMore", false);
                                        startActivity(intent);
                                    }
                                } else {
                                    launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                                }
                            }
                        }
                    }
                }

            }
        });
        // Position is ignored here; the search screen opens without any row data.
        adapter.setReChoiceListener(new SignedNoticeAdapter.ReChoiceListener() {
            @Override
            public void choice(View view, int position) {
                if (list == null) return;
                currentPage = 1;
                intent = new Intent(mContext, NewConditionSearchArtistActivity.class);
                startActivity(intent);
            }
        });
        adapter.setViewDetailListener(new SignedNoticeAdapter.ViewDetailListener() {
            @Override
            public void view(View view, int position) {
                if (list == null) return;
                currentPage = 1;
                // Only the row's Role_id is passed to the detail list.
                intent = new Intent(mContext, MoreRoleSignListActivity.class);
                intent.putExtra("Role_id", list.get(position).getRole_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Returns early while the activity is finishing, so no dialog is shown over a closing screen.
     */
    public void showDialogs(final int id) {
        if (isFinishing()) {
            return;
        }
        RDialog.Builder dialog_cancel_signed = new RDialog.Builder(getSupportFragmentManager())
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

                        tv_des.setText(getString(R.string.cancel_signed_tips));
                        // Ids and labels are crossed: tv_cancel carries the keep-thinking text and
                        // only dismisses, while tv_think carries the confirm text and sends the
                        // cancel request.
                        tv_cancel.setText(getString(R.string.i_think_1));
                        tv_think.setText(getString(R.string.confirm_cancel));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog rDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                rDialog.dismiss();
                                break;
                            case R.id.tv_think:
                                jobsCancelArtistApply(id);
                                rDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false);
        dialog_cancel_signed.create().show();
    }

    /**
     * Posts {"page": currentPage} as JSON. The reply is expected to hold code, data.is_last_page
     * and a data.data array of notices. dataType 1 means initial load, 2 means refresh, and any
     * other value means append.
     */
    private void jobsWaitSignContractList(final int dataType) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", currentPage);
        RxHttpUtils
                .post(YmApi.jobsWaitSignContractList)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                        // Any transport error hides the list and shows the no-data image,
                        // including during load-more.
                        setVisibility(false);
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject temp = jsonObject.getJSONObject("data");
                            boolean is_last_page = temp.getBoolean("is_last_page");
                            List<WaitSignNotice> temp_list = JSON.parseArray(temp.getString("data"), WaitSignNotice.class);
                            // Example: an initial load returning 10 rows clears the adapter, adds
                            // the 10 rows and shows the list; zero rows leave the adapter
                            // untouched and show the empty image.
                            if (1 == dataType) {
                                if (temp_list != null && temp_list.size() != 0) {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(temp_list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    setVisibility(false);
                                }
                            } else if (2 == dataType) {
                                if (temp_list != null && temp_list.size() != 0) {
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(temp_list);
                                    adapter.notifyDataSetChanged();
                                    recyclerview.setRefreshing(false);
                                } else {
                                    setVisibility(false);
                                }
                            } else {
                                // The append path never changes visibility. loadMoreEnd on the
                                // last page stops further load-more calls, while loadMoreComplete
                                // lets the next scroll trigger another page.
                                adapter.addData(temp_list);
                                adapter.notifyDataSetChanged();
                                if (is_last_page) {
                                    recyclerview.loadMoreEnd();
                                } else {
                                    recyclerview.loadMoreComplete();
                                }
                            }
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg and hides the list.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                            setVisibility(false);
                        }
                    }
                });
    }


    /**
     * Posts {"id": id}, the appl_id chosen in the cancel listener.
     */
    private void jobsCancelArtistApply(final int id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);

        RxHttpUtils
                .post(YmApi.jobsCancelArtistApply)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        // On failure the row stays in the list.
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        Logger.d(cacheResult);
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // Only the row at currentPos is removed; the list is not reloaded from
                            // the server.
                            adapter.removeData(currentPos);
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
     * Exactly one of the list and the no-data image is visible after each call.
     */
    private void setVisibility(boolean visible) {
        if (visible) {
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }

    }
}
