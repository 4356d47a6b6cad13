/*
 * Shows a ten-second countdown screen. The timer drives a text display and a pause/progress
 * indicator, and the toolbar and status bar recolour as the page scrolls. initData sets up the
 * list layout, creates and starts the timer through countDown, then shows the running state; each
 * click on rl_stop_or_start passes the current isStart value to resumeOrPause and then flips it.
 * When the timer finishes, isComplete switches the page to a red theme, disables the toggle and
 * shows the paused layout. The timer is paused in onPause and stopped in onDestroy.
 */
package com.ym.yimai.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.utils.countdown.CountDownTimerSupport;
import com.ym.yimai.utils.countdown.OnCountDownTimerListener;
import com.ym.yimai.widget.WLinearLayoutManager;

public class CountDownActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_backgroud)
    RelativeLayout rl_backgroud;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.tv_begins_with)
    TextView tv_begins_with;
    @BindView(R.id.tv_pause)
    TextView tv_pause;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_notice_name)
    TextView tv_notice_name;
    @BindView(R.id.tv_performance_time)
    TextView tv_performance_time;
    @BindView(R.id.tv_performance_address)
    TextView tv_performance_address;
    @BindView(R.id.iv_stop_or_start)
    ImageView iv_stop_or_start;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_stop_or_start)
    RelativeLayout rl_stop_or_start;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Created by countDown; until then it is null, and resumeOrPause changes nothing, not even the
     * labels.
     */
    private CountDownTimerSupport mTimer;
    private long millisInFuture = 10 * 1000;//倒计时总时间
    /**
     * Value handed to the next click: the click applies it, then flips it.
     */
    private boolean isStart = true;//倒计时开始或暂停
    /**
     * Read by the scroll listener to choose the red rather than purple status bar once the
     * countdown has ended.
     */
    private boolean isComplete = false;//倒计时是否结束

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_down;
    }

    /**
     * 开始或暂停倒计时显示布局
     *
     * @param isStart 回调标识：true：开始倒计时  false：暂停倒计时
     */
    private void resumeOrPause(boolean isStart) {
        // true resumes the timer and emphasises tv_progress (yellow, bold, sp_16) while dimming
        // tv_pause (gray, normal, sp_14); false pauses the timer and swaps those styles.
        if (isStart) {
            if (mTimer != null) {
                mTimer.resume();

                iv_stop_or_start.setImageResource(R.drawable.ic_play_white);
                tv_pause.setTextColor(getColor(R.color.gray_c7c));
                tv_progress.setTextColor(getColor(R.color.yellow_ffd));

                tv_pause.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_progress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // The sizes are read as pixel dimensions, so COMPLEX_UNIT_PX keeps them from being
                // scaled a second time.
                tv_pause.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                tv_progress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
            }
        } else {
            if (mTimer != null) {
                mTimer.pause();

                iv_stop_or_start.setImageResource(R.drawable.ic_stop_white);
                tv_pause.setTextColor(getColor(R.color.yellow_ffcc00));
                tv_progress.setTextColor(getColor(R.color.gray_c7c));

                tv_pause.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_progress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_pause.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                tv_progress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
            }
        }
    }

    public void countDown() {
        // The timer and its listener are built only once; later calls reuse them and just call
        // start again.
        if (mTimer == null) {
            // 10 000 ms in total with a 1000 ms interval, so a tick is requested once per second.
            mTimer = new CountDownTimerSupport(millisInFuture, 1000);
            //倒计时结束后回调
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_countdown.setText(Utils.formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Set first so that any scroll after completion keeps the red status bar.
                    isComplete = true;

                    ImmersionBar.with(CountDownActivity.this)
                            .statusBarColor(R.color.red_b61)     //状态栏颜色，不写默认透明色
                            .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                            .init();
                    rl_backgroud.setBackgroundColor(getColor(R.color.red_b61));
                    tv_countdown.setText("倒计时结束");
                    // Disables the toggle, so clicks can no longer resume or pause the finished
                    // countdown.
                    rl_stop_or_start.setEnabled(false);

                    // Shows the paused layout, which also calls pause on the finished timer.
                    resumeOrPause(false);
                }
            });
        }
        //开始倒计时
        mTimer.start();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.purple_4547EB)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        //中间标题
        tv_center.setText(getString(R.string.start_timing));

        //内容
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // Must run before resumeOrPause(true), which changes nothing while mTimer is still null.
        countDown();

        //设置初始状态的布局
        resumeOrPause(true);

        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // scrollY is in pixels: at 70 or less the toolbar is transparent with white icons, so
            // 70 keeps it transparent while 71 switches to a white toolbar with dark icons and a
            // white status bar.
            if (scrollY <= 70) {
                rl_toolbar.setBackgroundColor(getColor(R.color.transparent));

                iv_back.setImageResource(R.drawable.icon_back_white);
                tv_center.setTextColor(getColor(R.color.white));

                if (isComplete) {
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.red_b61)     //状态栏颜色，不写默认透明色
                            .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                            .init();
                } else {
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.purple_4547EB)     //状态栏颜色，不写默认透明色
                            .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                            .init();
                }
            } else {
                rl_toolbar.setBackgroundColor(getColor(R.color.white));

                iv_back.setImageResource(R.drawable.icon_arrow);
                tv_center.setTextColor(getColor(R.color.gray_333));

                ImmersionBar.with(this)
                        .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                        .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                        .init();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded against a timer that was never created.
        if (mTimer != null) {
            mTimer.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the timer is paused here; isStart and the label styles keep their current state.
        if (mTimer != null) {
            mTimer.pause();
        }
    }

    @OnClick({R.id.rl_toolbar, R.id.rl_stop_or_start})
    public void onClick(View s) {
        switch (s.getId()) {
            case R.id.rl_toolbar://返回
                finish();
                break;
            case R.id.rl_stop_or_start://点击开始或暂停倒计时
                // isStart is read before it is flipped, so starting from true, successive clicks
                // apply true, false, true, and so on.
                resumeOrPause(isStart);
                isStart = !isStart;
                break;
        }
    }
}
