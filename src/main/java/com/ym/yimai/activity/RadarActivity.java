/*
 * Shows a simulated nearby-user radar. initDatas fills mDatas with randomly generated profiles,
 * which go to the radar view group 1.5 seconds after setup. Meanwhile a 10-second countdown
 * updates the progress text once per second. On finish it writes the found count and closes the
 * screen; the stop button, back arrow and onDestroy all act on the same lazily created timer.
 */
package com.ym.yimai.activity;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.utils.countdown.CountDownTimerSupport;
import com.ym.yimai.utils.countdown.OnCountDownTimerListener;
import com.ym.yimai.widget.YmToolbarT;
import com.ym.yimai.widget.radar.Info;
import com.ym.yimai.widget.radar.RadarViewGroup;

public class RadarActivity extends BaseActivity implements RadarViewGroup.IRadarClickListener {

    @BindView(R.id.rd_group)
    RadarViewGroup rd_group;
    @BindView(R.id.toobar_r)
    YmToolbarT toobar_r;

    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_found)
    TextView tv_found;
    @BindView(R.id.tv_stop_search)
    TextView tv_stop_search;

    private CountDownTimerSupport mTimer;

    /**
     * Keyed by index 0 to 13, one entry per drawable in mImgs.
     */
    private SparseArray<Info> mDatas = new SparseArray<>();
    private int[] mImgs = new int[]{
            R.drawable.icon_square_y,R.drawable.icon_square_n,R.drawable.icon_home_y,
            R.drawable.icon_wechat,R.drawable.icon_me_y,R.drawable.icon_send,
            R.drawable.icon_square_y,R.drawable.icon_send,R.drawable.icon_wechat,
            R.drawable.icon_me_y,R.drawable.icon_square_y,R.drawable.icon_square_n,
            R.drawable.icon_wechat,R.drawable.icon_home_y};
    private String[] mNames = new String[]
            {"SampleUser", "唐马儒", "王尼玛","张全蛋","蛋花","王大锤","叫兽","哆啦A梦"};

    /**
     * Builds one Info per image. Age: (int)(random*25) is 0..24, plus 16 gives 16..40, and 岁 is
     * appended only afterwards because + evaluates left to right. Sex is false when i is a
     * multiple of 3 (0, 3, 6, 9, 12). Distance: a random of 0.537 gives round(537.0) = 537, and
     * integer division by 100 yields 5.
     */
    private void initDatas() {
        Info info;
        for (int i = 0; i < mImgs.length; i++) {
            info = new Info();
            info.setPortraitId(mImgs[i]);
            info.setAge((int) (Math.random() * 25) + 16 + "岁");
            info.setName(mNames[(int) (Math.random() * mNames.length)]);
            info.setSex(i % 3 != 0);
            info.setDistance(Math.round(Math.random() * 10 * 100)/100);
            mDatas.put(i, info);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radar;
    }

    public void countDown(){
        // The timer is created once; later calls restart the same instance with its listener
        // already attached.
        if(null == mTimer){
            mTimer = new CountDownTimerSupport(10 * 1000, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long MillSinceFinish) {
                    // If the tick value is the milliseconds remaining, 7000 left gives (10000 -
                    // 7000) / 100 = 30%.
                    tv_progress.setText("发现进行中（" + (10 * 1000 - MillSinceFinish) / 100 + "%）");
                }

                @Override
                public void onFinish() {
                    tv_found.setText(getString(R.string.found_around,mDatas.size()));
                    finish();
                }
            });
        }
        mTimer.start();
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_r.setCenterText(getString(R.string.nearby_entertainers));
        toobar_r.setCenterTextColor(getColor(R.color.white));
        toobar_r.setBackImage(R.drawable.icon_back_white);
        toobar_r.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=mTimer){
                    mTimer.pause();
                }
                finish();
            }
        });
        initDatas();
        // Hands the data to the radar 1500 ms later, on a Handler tied to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rd_group.setDatas(mDatas);
            }
        },1500);
        rd_group.setiRadarClickListener(this);

        tv_stop_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=mTimer){
                    mTimer.stop();
                }
                rd_group.startScan(false);
            }
        });
        countDown();

    }

    @Override
    public void onRadarItemClick(int position) {
    }

    @Override
    protected void onDestroy() {
        // The timer is also stopped here, since the finish calls from onFinish and the back arrow
        // lead to this method.
        if (null!=mTimer){
            mTimer.stop();
        }
        super.onDestroy();
    }
}
