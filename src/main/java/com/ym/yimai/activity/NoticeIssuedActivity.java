/*
 * Shows two fragment pages from NoticeIssuedAdapter in a swipeable pager beneath a two-button
 * SliderRadioGroup, keeping the page, the checked button and the bold label in step. Swiping
 * passes scroll progress to SliderRadioGroup.move, and selecting a page checks the matching
 * button. Checking a button moves the pager. Both paths call setFakeBoldText and update
 * currentPosition.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.ym.yimai.R;
import com.ym.yimai.adapter.NoticeIssuedAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.YmToolbar;

/**
 * 通告发布
 */
public class NoticeIssuedActivity extends BaseActivity {

    YmToolbar toobar_d;
    CustomViewPager viewpager;
    RadioButton rb_notice_issued;
    RadioButton rb_notice_removal;
    SliderRadioGroup slider_radiogroup;

    NoticeIssuedAdapter noticeIssuedAdapter;
    /**
     * Either 0 or 1; initData reads it before the listeners are attached, and with its initial
     * value the first page is selected.
     */
    private int currentPosition = 0;//当前页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_issued;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_d.setCenterText(getString(R.string.notice_issued));
        toobar_d.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        noticeIssuedAdapter = new NoticeIssuedAdapter(getSupportFragmentManager());
        viewpager.setAdapter(noticeIssuedAdapter);
        viewpager.setCanScroll(true);
        // ViewPager raises a limit below 1 to 1, so the neighbouring page is still kept alive.
        viewpager.setOffscreenPageLimit(0);
        rb_notice_issued.getPaint().setFakeBoldText(true);
        // The initial page and button are set before the listeners below are attached, so these
        // calls do not trigger them.
        if (currentPosition == 0) {
            rb_notice_issued.setChecked(true);
            setFakeBoldText(0);
            viewpager.setCurrentItem(0);
        } else if (currentPosition == 1) {
            setFakeBoldText(1);
            rb_notice_removal.setChecked(true);
            viewpager.setCurrentItem(1);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the page index and the fractional offset so the slider can follow the
                // swipe; halfway from page 0 to page 1 gives move(0, 0.5f).
                slider_radiogroup.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // setChecked here fires onCheckedChanged below, which selects the same page again.
                // CompoundButton.setChecked does nothing for a button that is already checked,
                // which stops the two listeners from calling each other without end.
                switch (position) {
                    case 0:
                        currentPosition = 0;
                        setFakeBoldText(0);
                        rb_notice_issued.setChecked(true);
                        break;
                    case 1:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        rb_notice_removal.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Fires for user taps and for the setChecked calls in onPageSelected; i is the view id of
        // the checked button.
        slider_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_notice_issued:
                        setFakeBoldText(0);
                        currentPosition = 0;
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_notice_removal:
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
     * Bolds the label for page 0 or 1 and unbolds the other one; any other value leaves both
     * labels unchanged.
     */
    private void setFakeBoldText(int position) {
        switch (position) {
            case 0:
                rb_notice_issued.getPaint().setFakeBoldText(true);
                rb_notice_removal.getPaint().setFakeBoldText(false);
                break;
            case 1:
                rb_notice_issued.getPaint().setFakeBoldText(false);
                rb_notice_removal.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
    }
}
