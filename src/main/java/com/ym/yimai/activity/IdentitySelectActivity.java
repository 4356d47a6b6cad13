/*
 * Lets a user pick one of three platform identities and hands the choice to IdentityTagActivity.
 * initData reads the access token and the first-login flag from the launching intent. A click on
 * one of the three images sets user_type to 1, 2 or 3, and startActivity forwards all three
 * values. The back key is consumed, so the screen cannot be left without choosing.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

public class IdentitySelectActivity extends BaseActivity {
    @BindView(R.id.toobar)
    YmToolbar toobar;
    @BindView(R.id.tv_im_artist)
    ImageView tv_im_artist;
    @BindView(R.id.tv_im_broker)
    ImageView tv_im_broker;
    @BindView(R.id.tv_im_demand)
    ImageView tv_im_demand;

    /**
     * Defaults to 0, but startActivity is only reached after a case sets it, so the forwarded
     * value is always 1, 2 or 3.
     */
    private int user_type ;
    private String access_token;
    private Intent intent;
    private boolean isFristLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indentity_select;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar.setCenterText(getString(R.string.choose_platform_identity));
        toobar.setBackVisible(View.GONE);
        access_token = getIntent().getStringExtra("access_token");
        isFristLogin = getIntent().getBooleanExtra("isFristLogin",false);

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_im_artist://文化艺术品创作者
                user_type = 1;
                startActivity();
                break;
            case R.id.tv_im_broker://文化艺术品经纪人
                user_type = 2;
                startActivity();

                break;
            case R.id.tv_im_demand://文化艺术品需求方
                user_type = 3;
               startActivity();

                break;
        }
    }

    /**
     * A no-argument overload that builds a fresh intent on each call. This activity is not
     * finished, so it stays underneath the tag screen.
     */
    private void startActivity() {
        intent = new Intent(mContext, IdentityTagActivity.class);
        intent.putExtra("access_token", access_token);
        intent.putExtra("user_type", user_type);
        intent.putExtra("isFristLogin",isFristLogin);
        startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
