/*
 * Shows the referral code held in YmApplication.referral_code and copies it to the system
 * clipboard when the copy button is tapped.
 */
package com.ym.yimai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

/**
 * 邀请好友：显示我的邀请码，可复制给好友。
 */
public class InvitationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initData() {
        super.initData();
        YmToolbar toolbar = findViewById(R.id.toobar);
        toolbar.setCenterText(getString(R.string.invite_friends));
        toolbar.setBackListener(v -> finish());
        // 邀请码随 user/me 存在 YmApplication.referral_code
        String code = YmApplication.referral_code;
        ((TextView) findViewById(R.id.tv_referral_code)).setText(code);
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            // A null or empty code shows a toast instead of putting an empty clip on the
            // clipboard.
            if (TextUtils.isEmpty(code)) {
                showShortToast("暂无邀请码");
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "referral_code" is only the clip's label; the text that gets pasted is the code
            // itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", code));
            showShortToast("邀请码已复制");
        });
    }
}
