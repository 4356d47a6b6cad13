/*
 * Loads the first page of rating records from the jobsRattingRateList endpoint, and shows them in
 * a RecyclerView with an image for when there are none. It loads once in initData and again
 * whenever event code 9020 arrives, but only while the host activity is still running. A
 * successful response refills the shared list in place and goes through setAdapter, whose button
 * callbacks open the rating or rating detail screen for the tapped record's appl_id. Response code
 * 1002 signs the user out instead.
 */
package com.ym.yimai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.RatingActivity;
import com.ym.yimai.activity.RatingDetailActivity;
import com.ym.yimai.adapter.RatingAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.RatingBean;
import com.ym.yimai.widget.WLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRecordWaitFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;


    private WLinearLayoutManager wLinearLayoutManager;
    private RatingAdapter adapter;
    /**
     * This is the same list instance that RatingAdapter receives on the first setAdapter call, so
     * responses clear and refill it in place rather than replacing it.
     */
    private List<RatingBean> list;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The base class handles the message first; this fragment reacts only to code 9020, and skips
     * the reload when the activity is gone or finishing.
     */
    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        if (message != null) {
            switch (message.getCode()) {
                case 9020:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        jobsRattingRateList();
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        wLinearLayoutManager = new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        // Keeps up to 200 off-screen item views instead of recycling them; fixed size tells
        // RecyclerView that item changes never resize the view itself.
        recyclerview.setItemViewCacheSize(200);
        recyclerview.setHasFixedSize(true);

        if (getActivity() != null && !getActivity().isFinishing()) {
            jobsRattingRateList();
        }
    }

    /**
     * 面试记录
     */
    private void jobsRattingRateList() {
        Map<String, Object> params = new HashMap<>();
        // Only page 1 is ever requested, so each reload replaces the whole list with the same
        // first page.
        params.put("page", 1);

        RxHttpUtils
                .post(YmApi.jobsRattingRateList)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> result) {
                        Logger.d(result);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        // The integer code picks the branch: 200 fills the list, 1002 signs out,
                        // and any other value shows the msg field as a toast.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            if (list != null) {
                                list.clear();
                            }

                            List<RatingBean> beanList = JSON.parseArray(jsonObject.getString("data"), RatingBean.class);
                            list.addAll(beanList);

                            // An empty data array leaves the list at size 0, which shows
                            // iv_no_data and keeps the cleared list behind it.
                            if (list.size() == 0) {
                                iv_no_data.setVisibility(View.VISIBLE);
                            } else {
                                iv_no_data.setVisibility(View.GONE);
                            }

                            setAdapter();

                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            // Every activity is finished and the access_token entry is blanked
                            // before LoginActivity starts, so the login screen opens with no
                            // stored token.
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


    private void setAdapter() {
        if (adapter == null) {
            adapter = new RatingAdapter(mContext, list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // All three listeners are set again on each call, and the lambdas read list at tap time,
        // so position indexes the current contents. A tap on the whole item does nothing.
        adapter.setItemListener((view, position) -> {

        });

        adapter.setImmediateListener((view, position) -> {
            Intent intent = new Intent(mContext, RatingActivity.class);
            intent.putExtra("appl_id", list.get(position).getAppl_id());
            startActivity(intent);
        });

        // The view button opens RatingDetailActivity, while the button above opens RatingActivity;
        // both pass the record's appl_id.
        adapter.setViewImmediateListener((view, position) -> {
            Intent intent = new Intent(mContext, RatingDetailActivity.class);
            intent.putExtra("appl_id", list.get(position).getAppl_id());
            startActivity(intent);
        });

    }


}
