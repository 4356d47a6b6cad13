/*
 * Sets the layout for the related-notice screen, gives its toolbar a title and makes the back
 * arrow finish the activity.
 */
package com.ym.yimai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

public class RelevanceNoticeActivity extends BaseActivity {
    @BindView(R.id.ym_toobar)
    YmToolbar ym_toobar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_notice;
    }

    @Override
    protected void initData() {
        super.initData();
        ym_toobar.setCenterText(getString(R.string.related_notice));
        // Back closes only this activity, returning to the one below it.
        ym_toobar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
