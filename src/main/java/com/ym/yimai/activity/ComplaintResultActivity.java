/*
 * Reuses ReportResultActivity's page and only replaces the toolbar title, after the parent's setup
 * has run.
 */
package com.ym.yimai.activity;

import com.ym.yimai.R;

/**
 * 投诉提交成功：与举报结果页相同（倒计时后自动关闭），只是标题为投诉。
 */
public class ComplaintResultActivity extends ReportResultActivity {

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.complaint));
    }
}
