/*
 * Shows an apply-success screen that counts down from 3 to 0 once a second, then posts an
 * EventMessage with code 9001 and closes itself. The back key is swallowed, so the countdown is
 * the only way out, and the Rx subscription is disposed in onDestroy.
 */
package com.ym.yimai.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.YmToolbar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ApplyNoticeResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_return)
    TextView tv_return;

    private Disposable mDisposable;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for both the down and up events of the back key keeps them from reaching
        // the activity, so back does nothing here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_result;
    }

    @Override
    protected void initData() {
        super.initData();
        ymToolbar.setCenterText(getString(R.string.apply_success));
        // INVISIBLE hides the toolbar's back control but keeps the space it takes up.
        ymToolbar.setBackVisible(View.INVISIBLE);
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        countDown();
    }

    private void countDown() {
        // Emits 0, 1, 2, 3 at 0 s, 1 s, 2 s and 3 s. The label shows 3 - step, so it reads 3, 2,
        // 1, 0, and completion right after the last tick calls jump.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long step) throws Exception {
                        tv_return.setText(getString(R.string.return_notice_home,
                                (3 - step)));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        jump();
                    }
                })
                .subscribe();
    }

    private void jump() {
        // Skips the event and finish if the activity is already closing.
        if (!isFinishing()) {
            EventBusUtils.post(new EventMessage.Builder<Void>()
                    .setCode(9001)
                    .setFlag("成功")
                    .setEvent(null)
                    .create());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks, so setText and jump never run on a destroyed activity.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
    }
}
