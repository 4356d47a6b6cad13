/*
 * Shows the about page: a toolbar whose back button closes the activity, and the installed version
 * name read from the package manager.
 */
package com.ym.yimai.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

/**
 * 关于我们：应用图标、名称和版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        super.initData();
        YmToolbar toolbar = findViewById(R.id.toobar);
        toolbar.setCenterText(getString(R.string.about_us));
        toolbar.setBackListener(v -> finish());
        try {
            // Reads this app's own package info, and flag 0 asks for no extra data. The checked
            // NameNotFoundException must be caught; when it is thrown, the version text is left as
            // the layout has it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
