/*
 * Shows a reminder screen that the user dismisses with the toolbar back button, the confirm button
 * or the back key. Both buttons go through jump, which passes the "currentActivity" extra to
 * finishPushActivity when the "fromJPush" extra is true, and otherwise simply finishes. onKeyUp
 * applies the same rule to the back key.
 */
package com.ym.yimai.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

/**
 * 到岗提醒
 */
public class StartWorkActivity extends BaseActivity {
    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_i_know)
    TextView tv_i_know;

    private boolean fromJPush;
    private String currentActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_work;
    }

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.start_work));
        ymToolbar.setBackListener(v -> jump());
        tv_i_know.setOnClickListener(v -> jump());
        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
    }


    private void jump() {
        if (fromJPush) {
            finishPushActivity(currentActivity);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back release is consumed only in the push case; otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fromJPush) {
                finishPushActivity(currentActivity);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
