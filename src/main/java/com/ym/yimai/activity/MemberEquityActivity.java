/*
 * A member-benefits page that only gives BaseActivity its layout.
 */
package com.ym.yimai.activity;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;

//会员权益页
public class MemberEquityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_equity;
    }

}
