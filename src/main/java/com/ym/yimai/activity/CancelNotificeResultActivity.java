/*
 * Confirmation screen shown after a cooperation has been cancelled; it ignores the back key and
 * closes itself after a short countdown. initData hides the toolbar back button and starts
 * countDown, which updates tv_return every second and calls jump when it ends. onDestroy disposes
 * the timer so a closed screen is not updated or finished again.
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

public class CancelNotificeResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_return)
    TextView tv_return;
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_notifice_result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, both press and release, so the user cannot leave before
        // the countdown ends.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.cancel_notifice));
        ymToolbar.setBackVisible(View.INVISIBLE);

        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        countDown();
    }

    private void countDown() {
        // intervalRange(0, 4, 0, 1, SECONDS) emits 0, 1, 2, 3 at 0 s, 1 s, 2 s and 3 s. The label
        // shows 3 minus the value, so it reads 3, 2, 1, 0 s, and completion follows the last tick.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        tv_return.setText(getString(R.string.return_home) + String.valueOf(3 - along) + " s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        jump();
                    }
                }).subscribe();
    }

    private void jump() {
        // The isFinishing check avoids a second finish if the activity is already closing.
        if (!isFinishing())
            finish();
    }


    @Override
    protected void onDestroy() {
        // Disposing stops further ticks and keeps the completion callback from finishing a
        // destroyed activity.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }
}
