/*
 * Shows a help screen with a toolbar, a greeting carrying the user's name and a paged list of
 * question entries fetched from the server, plus actions for a mini-program service, a phone call,
 * the next page and another screen. initData sets up the views, starts the request for page 1 and
 * then builds the adapter, which the request's success callback fills. Each click on tv_batch asks
 * for the next page and replaces the shown entries. A page with fewer than five entries resets the
 * counter so the next click starts again at page 1. The phone action first requests CALL_PHONE
 * when it is not yet granted.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.GuessAskAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.GuessAskBean;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.WXLaunchMiniUtil;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    /**
     * The view fields below are assigned by HelpActivity_ViewBinding from activity_help and set
     * back to null by its unbind.
     */
    @BindView(R.id.toobar_h)
    YmToolbar ymToolbar;

    @BindView(R.id.rl_online_service)
    RelativeLayout rl_online_service;

    @BindView(R.id.ll_mobile_service)
    LinearLayout ll_mobile_service;

    @BindView(R.id.tv_batch)
    TextView tv_batch;

    @BindView(R.id.tv_ridicule)
    TextView tv_ridicule;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;

    /**
     * Page last requested: starts at 1, is incremented before each tv_batch request, and is set to
     * 0 after a short page so the next increment yields 1.
     */
    private int currentPage = 1;
    private GuessAskAdapter adapter;
    /**
     * Holds the last parsed page; each successful response replaces the list rather than changing
     * it, and the item click listener reads this field.
     */
    private List<GuessAskBean> guessAskBeanList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {
        super.initData();

        ymToolbar.setCenterText(getString(R.string.help_and_feedback));
        ymToolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created empty so the adapter built in setAdapter gets a non-null list before any
        // response arrives.
        guessAskBeanList = new ArrayList<>();
        // 1 = vertical orientation
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, 1, false));

        tv_user_name.setText("Hi，"+YmApplication.userName);


        // faqs only starts the request; adapter is used only in its success callback, which relies
        // on setAdapter below having run by then.
        faqs(currentPage);
        setAdapter();
    }

    @OnClick({R.id.rl_online_service, R.id.ll_mobile_service, R.id.tv_batch, R.id.tv_ridicule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_online_service:
                WXLaunchMiniUtil.getInstance().sendReq(mContext);
                break;
            case R.id.ll_mobile_service:
                // The call goes ahead directly only when CALL_PHONE is already granted; otherwise
                // the permission flow decides what happens.
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CALL_PHONE)) {
                    checkPermission(Manifest.permission.CALL_PHONE);
                } else {
                    call();
                }
                break;
            case R.id.tv_batch:
                // Pre-increment: from page 1 this requests page 2; after a short page reset
                // currentPage to 0, the next click requests page 1.
                faqs(++currentPage);
                break;
            case R.id.tv_ridicule:
                launchActivity(new Intent(mContext, RidiculeActivity.class));
                break;
        }
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    private void call() {
        // ACTION_CALL places the call without user confirmation and needs CALL_PHONE, which
        // onClick checks before getting here; the lint suppression covers that check.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "01055501000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 动态申请权限
     */
    private void checkPermission(String permissionStr) {

        PermissionManager.instance().request((Activity) mContext,
                new OnPermissionCallback() {
                    @Override
                    public void onRequestAllow(String permissionName) {
                        Logger.d("onRequestAllow: " + permissionName);
                        call();
                    }

                    @Override
                    public void onRequestRefuse(String permissionName) {
                        Logger.d("onRequestRefuse: " + permissionName);
                        // A refusal starts a new request for the same permission, so the user is
                        // asked again on every refusal.
                        checkPermission(permissionStr);

                    }

                    @Override
                    public void onRequestNoAsk(String permissionName) {
                        Logger.d("onRequestNoAsk: " + permissionName);
                        // When the user chose not to be asked again, ACTION_DIAL opens the dialer
                        // with the number filled in, which needs no permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "01055501000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                },
                permissionStr);
    }

    /**
     * 获取问答列表
     */
    private void faqs(int page) {
        // The page number is appended to the YmApi.faqs path, e.g. page 3 gives faqs + "3", sent
        // against the BaseCommand base URL.
        RxHttpUtils.get(YmApi.faqs + page)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        // The body is an envelope whose "code" picks the branch and whose "data"
                        // holds the entry array on success.
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            guessAskBeanList =
                                    JSON.parseArray(jsonObject.getString("data"),
                                                    GuessAskBean.class);
                            // Fewer than five entries, e.g. 3 on page 4, count as the last page,
                            // so currentPage becomes 0 and the next click wraps to page 1.
                            if (guessAskBeanList == null || guessAskBeanList.size() < 5) {
                                currentPage = 0;
                            }
                            // Clearing before adding replaces the shown entries with the new page
                            // instead of appending to them.
                            adapter.removeData();
                            adapter.addData(guessAskBeanList);
                            adapter.notifyDataSetChanged();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));

                        } else {
                            // Any other code is only logged, and the list keeps its previous
                            // entries.
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    private void setAdapter() {
        adapter = new GuessAskAdapter(mContext, guessAskBeanList);
        recyclerview.setAdapter(adapter);

        // position indexes the guessAskBeanList field, which holds the page last received, and
        // that entry's id is passed as "qaId".
        adapter.setItemListener((view, position) -> {
            Intent intent = new Intent(mContext, QuestionDetailActivity.class);
            intent.putExtra("qaId", guessAskBeanList.get(position).getId());
            startActivity(intent);
        });

    }
}
