/*
 * Runs a two-page notice screen where a ViewPager and a radio group stay in step. Swiping checks
 * the matching button and bolds its label, checking a button moves the pager, and currentPosition
 * records the page last chosen. The slider under the buttons follows the scroll offset. When the
 * screen was opened from a push, both the toolbar back arrow and the hardware back key go through
 * finishPushActivity with the activity name from the intent instead of a plain finish.
 */
package com.ym.yimai.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.NoticeNotStartAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.utils.WXLaunchMiniUtil;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.YmToolbar;

/**
 * 即将开工
 */
public class ToStartNoticeActivity extends BaseActivity {


    @BindView(R.id.toobar_e)
    YmToolbar toobar_d;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.rb_all_notices)
    RadioButton rb_all_notices;
    @BindView(R.id.rb_about_to_start)
    RadioButton rb_about_to_start;
    @BindView(R.id.slider_radiogroup)
    SliderRadioGroup slider_radiogroup;

    NoticeNotStartAdapter adapter;
    private int currentPosition = 0;


    /**
     * Read once from the launching intent; false when the extra is absent, so back then takes the
     * normal path.
     */
    private boolean fromJPush;
    /**
     * Name handed to finishPushActivity; null when the intent has no such extra.
     */
    private String currentActivity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_start_notice;
    }

    @Override
    protected void initData() {
        super.initData();

        fromJPush = getIntent().getBooleanExtra("fromJPush", false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        toobar_d.setCenterText(getString(R.string.notice_start));
        toobar_d.setDoubleImageResAndText(R.drawable.icon_service, getString(R.string.service));
        toobar_d.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromJPush) {
                    finishPushActivity(currentActivity);
                } else {
                    finish();
                }
            }
        });
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, so a burst of taps reaches doClick once.
        toobar_d.setDoubleClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                WXLaunchMiniUtil.getInstance().sendReq(mContext);
            }
        });

        adapter = new NoticeNotStartAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setCanScroll(true);
        viewpager.setOffscreenPageLimit(0);

        rb_all_notices.getPaint().setFakeBoldText(true);
        // currentPosition still holds its initial 0 here unless initData runs again on this
        // instance, so the first branch normally applies and page 0 opens with its button checked.
        if (currentPosition == 0) {
            rb_all_notices.setChecked(true);
            setFakeBoldText(0);
            viewpager.setCurrentItem(0);
        } else if (currentPosition == 1) {
            setFakeBoldText(1);
            rb_about_to_start.setChecked(true);
            viewpager.setCurrentItem(1);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the page on the left and the fraction scrolled toward the next
                // one; for example, a swipe halfway from page 0 to page 1 passes position 0 and
                // offset 0.5.
                slider_radiogroup.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        currentPosition = 0;
                        setFakeBoldText(0);
                        // Checking the button fires the group listener below, which then asks the
                        // pager for the page that is already showing.
                        rb_all_notices.setChecked(true);
                        break;
                    case 1:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        rb_about_to_start.setChecked(true);
                        break;
                }

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        slider_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; any other id, including -1 when the
                // group is cleared, is ignored.
                switch (i) {
                    case R.id.rb_all_notices:
                        setFakeBoldText(0);
                        currentPosition = 0;
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_about_to_start:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        viewpager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Only 0 and 1 change anything; both labels are set together, so exactly one of them ends up
     * bold.
     */
    private void setFakeBoldText(int index) {
        if (index == 0) {
            rb_all_notices.getPaint().setFakeBoldText(true);
            rb_about_to_start.getPaint().setFakeBoldText(false);
        } else if (index == 1) {
            rb_all_notices.getPaint().setFakeBoldText(false);
            rb_about_to_start.getPaint().setFakeBoldText(true);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back release only for push launches, returning true so the default handling
        // doesn't also close the screen; other keys and normal launches go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (fromJPush) {
                    finishPushActivity(currentActivity);
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
