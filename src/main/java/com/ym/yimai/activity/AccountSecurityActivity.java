/*
 * Shows the bound phone number from YmApplication.userPhone, masked when it is 11 characters long,
 * and opens ChangePhoneActivity when the change row is tapped.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

/**
 * 账号与安全：显示绑定的手机号（中间四位隐藏），可去更换手机号。
 */
public class AccountSecurityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initData() {
        super.initData();
        YmToolbar toolbar = findViewById(R.id.toobar);
        toolbar.setCenterText(getString(R.string.account_security));
        toolbar.setBackListener(v -> finish());
        String phone = YmApplication.userPhone;
        // Only a value exactly 11 characters long is masked: 13812345678 keeps indices 0–2 and
        // 7–10 and becomes 138****5678. Null, empty or other lengths are shown unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        findViewById(R.id.rl_change_phone).setOnClickListener(v -> launchActivity(new Intent(mContext, ChangePhoneActivity.class)));
    }
}
