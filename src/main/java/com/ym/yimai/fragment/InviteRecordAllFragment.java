/*
 * Lists rating records fetched from the server and lets the user start a rating or view rating
 * details for an entry. initData sets up the list and requests page 1 when the host activity is
 * alive, and an event with code 9020 repeats the same request as a refresh. Each successful
 * response refills the shared list in place, toggles the empty-state image and then creates or
 * refreshes the adapter. The rating handlers read appl_id from that same list by position.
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
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.RatingBean;
import com.ym.yimai.widget.WLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRecordAllFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<RatingBean> list;
    private RatingAdapter adapter;
    private WLinearLayoutManager wLinearLayoutManager;

    public InviteRecordAllFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        wLinearLayoutManager = new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        // Keeps up to 200 off-screen item views cached, so scrolling back reuses them without
        // rebinding.
        recyclerview.setItemViewCacheSize(200);
        recyclerview.setHasFixedSize(true);
        // The request starts only while the host activity exists and is not finishing, because the
        // callback uses its context and views.
        if (getActivity() != null && !getActivity().isFinishing()) {
            jobsRattingRateList();
        }
    }

    @Override
    public void onMainThread(EventMessage eventMessage) {
        super.onMainThread(eventMessage);
        if (null != eventMessage) {
            // Code 9020 reloads page 1, which replaces the whole list.
            if (9020 == eventMessage.getCode() && (null != getActivity()) && !getActivity().isFinishing()) {
                //刷新状态
                jobsRattingRateList();
            }
        }
    }

    /*获取评级列表*/
    private void jobsRattingRateList() {
        // Only the first page is ever requested, so the request body is the JSON object
        // {"page":1}.
        Map<String, Integer> map = new HashMap<>();
        map.put("page", 1);
        PostRequest baseUrl = RxHttpUtils.post(YmApi.jobsRattingRateList).baseUrl(YmApi.BaseCommand).upJson(JSON.toJSONString(map));
        baseUrl.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> stringCacheResult) {
                Logger.d(stringCacheResult);
                JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                Integer code = jsonObject.getInteger("code");
                if (200 == code) {
                    if (null != list) {
                        list.clear();
                    }
                    String dataList = jsonObject.getString("data");
                    List<RatingBean> ratingBean_list = JSON.parseArray(dataList, RatingBean.class);
                    list.addAll(ratingBean_list);
                    // An empty result shows the no-data image, and a non-empty one hides it again,
                    // for example after a refresh that finds new entries.
                    if (list.size() == 0){
                        iv_no_data.setVisibility(View.VISIBLE);
                    }else {
                        iv_no_data.setVisibility(View.GONE);
                    }
                    setAdapter();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    launchActivity(intent);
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
        // An empty handler is set for plain item clicks, so tapping the row body does nothing.
        adapter.setItemListener((view, position) -> {

        });
        adapter.setImmediateListener((view, position) -> {
            /*立即评级*/
            Intent intent = new Intent(mContext, RatingActivity.class);
            // Both rating handlers index list by position, so list must stay in step with what the
            // adapter shows.
            intent.putExtra("appl_id", list.get(position).getAppl_id());
            startActivity(intent);
        });
        adapter.setViewImmediateListener((view, position) -> {
            /*查看详情*/
            Intent intent = new Intent(mContext, RatingDetailActivity.class);
            intent.putExtra("appl_id", list.get(position).getAppl_id());
            startActivity(intent);
        });
    }
}
