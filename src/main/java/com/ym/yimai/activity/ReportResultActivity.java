/*
 * Shows the report-result screen and closes it after a short countdown or when the user taps the
 * return text. The back key and the toolbar back button are both disabled, so leaving goes only
 * through jump(). initData starts a one-second Rx timer whose ticks update the return label and
 * whose completion calls jump(). onDestroy disposes the timer so no tick or completion runs once
 * the activity is gone.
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
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ReportResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_return)
    TextView tv_return;
    /**
     * Holds the countdown subscription so that onDestroy can stop it.
     */
    private Disposable mDisposable;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes every back key event, both down and up, before the default
            // handling sees it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        super.initData();

        ymToolbar.setCenterText(getString(R.string.report));
        // INVISIBLE hides the back button but keeps its layout space, so the centered title does
        // not shift.
        ymToolbar.setBackVisible(View.INVISIBLE);
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });

        countDown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_result;
    }

    /**
     * 跳转
     */
    private void jump() {
        // Both the tap and the countdown completion can reach this; the guard stops a second
        // finish() once the first has started.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // intervalRange(0, 4, 0, 1 s) emits 0, 1, 2, 3, the first at once and then one per second,
        // and completes after the fourth, roughly three seconds in.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The observeOn above brings this onto the main thread. For ticks 0 to 3
                        // the label reads 3 s, 2 s, 1 s, 0 s.
                        tv_return.setText(getString(R.string.return_home) + String.valueOf(3 - aLong) + " s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        //执行跳转操作
                        jump();
                    }
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer first, so a pending tick cannot touch tv_return or call finish() on a
        // destroyed activity.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }
}
