/*
 * Shows a withdrawal's progress as a fixed three-step list in a vertical RecyclerView, under a
 * toolbar whose back button finishes the screen. The toolbar's right-hand rules entry and the
 * customer-service row both open WebviewActivity with no extras. initData builds the step list and
 * the layout manager, then calls setAdapter, which creates the adapter on first use and otherwise
 * only notifies it.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.WithdrawProgressAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.bean.WithdrawProgressBean;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.List;

public class WithdrawProgressActivity extends BaseActivity {

    YmToolbar toobar_w;
    RecyclerView recyclerview;
    TextView tv_creation_time;
    TextView tv_order_id;
    RelativeLayout rl_contact_customer_service;
    private List<WithdrawProgressBean> list;
    private WithdrawProgressAdapter adapter;
    private WLinearLayoutManager wLinearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_progress;
    }


    private void setAdapter() {
        // The adapter is created with list on the first call; later calls keep it and refresh it
        // from the same list.
        if (adapter == null) {
            adapter = new WithdrawProgressAdapter(mContext, list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_w.setCenterText(getString(R.string.withdrawal_progress));
        // Passes 0 as the image resource and the rules label as the right-side text.
        toobar_w.setDoubleImageResAndText(0, getString(R.string.withdrawal_rules));
        toobar_w.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //提现规则点击
        toobar_w.setDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext, WebviewActivity.class));
            }
        });

        //在线客服联系
        rl_contact_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(new Intent(mContext, WebviewActivity.class));
            }
        });
        // The steps are hard-coded in display order, with 0, 1 and 2 as the third argument.
        list = new ArrayList<>();
        list.add(new WithdrawProgressBean("已经提交申请", "2020.12.12 14:30", 0));
        list.add(new WithdrawProgressBean("等待审核打款 / 审核已通过，正在打款", "2020.12.12 14:30", 1));
        list.add(new WithdrawProgressBean("到账成功", "预计最晚2020.12.13到账(提交时间+1天）", 2));
        // The layout manager is set before setAdapter so the list has a manager when the adapter
        // is attached.
        wLinearLayoutManager = new WLinearLayoutManager(mContext, WLinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(wLinearLayoutManager);
        setAdapter();
    }

}
