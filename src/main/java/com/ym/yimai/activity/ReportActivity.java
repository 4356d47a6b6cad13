/*
 * Lets the user pick one of four report categories laid out in a four-column grid, type a
 * description and submit. initData builds the fixed category list, the grid and its spacing.
 * setAdapter then attaches the adapter and a click listener that keeps at most one category
 * marked. Submit opens the result screen and closes this one.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.ComplaintAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.bean.ComplaintBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerview_type;
    @BindView(R.id.et_complaint)
    EditText et_complaint;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private ComplaintAdapter adapter;
    /**
     * Backs the adapter; the adapter and the click handler share this same list, so the choice
     * flags changed here are what the grid shows after a refresh.
     */
    private List<ComplaintBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        super.initData();

        ymToolbar.setCenterText(getString(R.string.report));
        ymToolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //定义一个四列的表格布局recyclerview
        HashMap<String, Integer> map = new HashMap<>();
        // Spacing value read by SpaceItemDecoration under the "right_decoration" key; the second
        // put below stores the same 20 again.
        map.put("right_decoration", 20);
        list = new ArrayList<>();
        recyclerview_type.setLayoutManager(new GridLayoutManager(mContext, 4));
        //横向间距
        map.put("right_decoration", 20);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(map);
        recyclerview_type.addItemDecoration(spaceItemDecoration);
        // Each entry has a label, an id from 1 to 4 and a choice flag that starts false, so
        // nothing is selected at first.
        list.add(new ComplaintBean("虚假信息", 1, false));
        list.add(new ComplaintBean("额外收费", 2, false));
        list.add(new ComplaintBean("不良信息", 3, false));
        list.add(new ComplaintBean("其他", 4, false));

        setAdapter();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the launch removes this form from the back stack, so going back
                // from the result screen skips it.
                launchActivity(new Intent(mContext, ReportResultActivity.class));
                finish();
            }
        });
    }

    private void setAdapter() {
        // The adapter is built only once; later calls just refresh it, but the click listener is
        // set again on every call.
        if (adapter == null) {
            adapter = new ComplaintAdapter(mContext, list, 1);
            recyclerview_type.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setItemListener(new ComplaintAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                // Single-choice rule: tapping position 2 sets index 2 to true and indexes 0, 1 and
                // 3 to false, then the whole grid redraws.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChoice(true);
                    } else {
                        list.get(i).setChoice(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
