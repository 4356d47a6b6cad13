/*
 * Shows an invitation-success screen that counts down from 3 seconds and then closes itself.
 * initData sets the toolbar title, hides its back button, lets the return text close the screen
 * early and starts the countdown. Back key presses are swallowed, and onDestroy stops the
 * countdown.
 */
package com.ym.yimai.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.YmToolbar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class InviteResultActivity extends BaseActivity {
    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_return)
    TextView tv_return;
    private Disposable mDisposable;

    private void countDown() {
        // Emits 0 to 3 one second apart, starting at once, so the text reads 3, 2, 1, 0 s;
        // completion right after the last value calls jump.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> tv_return.setText(getString(R.string.go_msg_center) + String.valueOf(3 - aLong) + " s"))
                .doOnComplete(() -> jump())
                .subscribe();
    }

    private void jump() {
        // Both the tap and the end of the countdown can reach this, so the check avoids finishing
        // twice.
        if (!this.isFinishing())
            finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up back events, so the hardware back key cannot leave the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.invite_success));
        ymToolbar.setBackVisible(View.INVISIBLE);
        tv_return.setOnClickListener(v ->
                jump()
        );
        countDown();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the ticks, so neither setText nor finish runs on a destroyed activity.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_result;
    }
}
