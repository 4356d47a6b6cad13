/*
 * Bank picker that loads the bank list from the server, marks the bank whose id came in the
 * intent, and lets the user pick exactly one. banks() fetches the list for the first load, for
 * pull-to-refresh and for load-more, then replaces the adapter's data each time. It switches
 * between the list and the empty-state image, and handles an expired session by sending the user
 * back to login. The toolbar's complete button looks for the chosen item and posts it on the event
 * bus as code 9028 before closing. BindBankCardActivity reads that event to fill in the issuing
 * bank.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.adapter.BankAdapter;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.BankBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：银行列表页面
 */

public class BankListActivty extends BaseActivity {
    @BindView(R.id.toobar_l)
    YmToolbar toobar_l;
    @BindView(R.id.recyclerview)
    CustomRecyclerView recyclerview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    /**
     * The adapter holds the displayed data. bankBean is set only by isChoice, and bank_id is the
     * preselected id taken from the intent.
     */
    private BankAdapter adapter;
    private List<BankBean> bankBeans;
    private BankBean bankBean;
    private int bank_id;
    /**
     * dataType picks the caller: 1 is the first load, 2 is pull-to-refresh and 3 is load-more.
     * Every branch clears and re-adds the full server list, so load-more shows the same complete
     * list and does not append to it.
     */
    private void banks(final int dataType){
        RxHttpUtils.get(YmApi.banks)
                .baseUrl(YmApi.BaseCommand)
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final CacheResult<String> o) {
                        JSONObject jsonObject = JSON.parseObject(o.data);
                        // Code 200 is success, 1002 means the session has expired, and any other
                        // code shows the server's "msg" as a toast.
                        int code = jsonObject.getInteger("code") ;
                        if (200==code){
                            List<BankBean> bankBeans = JSON.parseArray(jsonObject.getString("data"), BankBean.class);
                            if (1==dataType){
                                if (bankBeans!=null&&bankBeans.size()!=0){
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(bankBeans);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    setVisibility(false);
                                }
                            }else if (2==dataType){
                                if (bankBeans!=null&&bankBeans.size()!=0){
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(bankBeans);
                                    adapter.notifyDataSetChanged();
                                    // Only the refresh path stops the pull-to-refresh spinner.
                                    recyclerview.setRefreshing(false);
                                }else {
                                    setVisibility(false);
                                }
                            }else {
                                if (bankBeans!=null&&bankBeans.size()!=0){
                                    setVisibility(true);
                                    adapter.removeData();
                                    adapter.addData(bankBeans);
                                    adapter.notifyDataSetChanged();
                                    // Only the load-more path tells the list that nothing more is
                                    // coming.
                                    recyclerview.loadMoreEnd();
                                }else {
                                    setVisibility(false);
                                }
                            }
                            // Re-applies the preselection after every reload. For example, with
                            // bank_id 5, the item whose getId() is 5 is marked chosen so it
                            // appears selected again. If no id matches, for example with the
                            // default 0, nothing is marked.
                            if (adapter.getData()==null){
                                return;
                            }
                            for (int i = 0;i<adapter.getData().size();i++){
                                if (bank_id==adapter.getData().get(i).getId()){
                                    adapter.getData().get(i).setChoice(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }else if (1002==code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext,LoginActivity.class));
                        }else {
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }
    /**
     * Returns true at the first item marked chosen and stores it in bankBean as a side effect,
     * which the complete button then posts. With nothing chosen, bankBean keeps its earlier value.
     */
    private boolean isChoice(){
        if (adapter.getData()==null){
            return false;
        }
        boolean choice = false;
        for (int i = 0;i<adapter.getData().size();i++){
            if (adapter.getData().get(i).isChoice()){
                choice = true;
                bankBean = adapter.getData().get(i);
                break;
            }
        }
        return choice;
    }

    /**
     * Wires refresh to banks(2) and load-more to banks(3), and makes a tap select only the tapped
     * row by clearing the mark on every other row.
     */
    private void setAdapter(){
        adapter = new BankAdapter(mContext,bankBeans);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnLoadMoreListener(new CustomRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                banks(3);
            }
        });
        recyclerview.setOnRefreshListener(new CustomRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                banks(2);
            }
        });
        adapter.setItemListener(new BankAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                if (adapter.getData()==null){
                    return;
                }
                for (int i = 0;i<adapter.getData().size();i++){
                    if (i==position){
                        adapter.getData().get(i).setChoice(true);
                    }else {
                        adapter.getData().get(i).setChoice(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * true shows the list and hides the no-data image; false does the opposite.
     */
    private void setVisibility(boolean dataState){
        if (dataState){
            recyclerview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        }else {
            recyclerview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected int getLayoutId() {
        // This layout must contain the toobar_l, recyclerview and iv_no_data ids, because the
        // binding requires all three.
        return R.layout.activity_language_multi;
    }

    @Override
    protected void initData() {
        super.initData();
        //返回
        toobar_l.setCenterText(getString(R.string.bank_card));

        toobar_l.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击完成
        toobar_l.setRightText(getString(R.string.complete));
        toobar_l.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChoice()){
                    // Code 9028 carries the chosen BankBean back to
                    // BindBankCardActivity.onMainThread, which matches on that same code.
                    EventBusUtils.post(new EventMessage.Builder().setCode(9028).setFlag("成功").setEvent(bankBean).create());
                    finish();
                }else {
                    showShortToast("请选择您的银行");
                }
            }
        });
        bankBeans = new ArrayList<>();
        // The default is the field's current value, which is still 0 here, so a missing extra
        // means nothing is preselected.
        bank_id = getIntent().getIntExtra("bank_id",bank_id);
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        setAdapter();
        // The adapter must exist before this first load, because the response handler uses it
        // directly.
        banks(1);
    }
}
