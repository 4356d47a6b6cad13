/*
 * Shows a three-page ViewPager of wallet entries under a SliderRadioGroup of three tabs. It keeps
 * the checked tab, the bold tab label, the current page and currentPosition in step. A swipe fires
 * onPageSelected, which checks the matching button; a tap fires the group's listener, which moves
 * the pager. The two listeners call each other, but the chain stops because checking an already
 * checked button or selecting the page already shown raises no further callback.
 */
package com.ym.yimai.activity;

import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.WalletDetailAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.YmToolbar;

public class WalletDetailsActivity extends BaseActivity {


    @BindView(R.id.toobar_d)
    YmToolbar toobar_d;
    @BindView(R.id.slider_radiogroup)
    SliderRadioGroup slider_radiogroup;
    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rb_income)
    RadioButton rb_income;
    @BindView(R.id.rb_expend)
    RadioButton rb_expend;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    /**
     * Both listeners below pair pager positions 0, 1 and 2 with rb_all, rb_income and rb_expend.
     */
    WalletDetailAdapter walletDetailAdapter;
    /**
     * Index of the page shown, updated by both listeners. It starts at 0, so initData opens on the
     * first page.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_d.setCenterText(getString(R.string.account_alance));
        toobar_d.setBackListener(view -> {
            finish();
        });
        walletDetailAdapter = new WalletDetailAdapter(getSupportFragmentManager());
        viewpager.setAdapter(walletDetailAdapter);
        //是否可以滑动
        viewpager.setCanScroll(true);
        viewpager.setOffscreenPageLimit(0);
        rb_all.getPaint().setFakeBoldText(true);
        // The starting tab is chosen before either listener is attached, so this first selection
        // does not run them.
        if (currentPosition == 0) {
            rb_all.setChecked(true);
            setFakeBoldText(0);
            viewpager.setCurrentItem(0);
        } else if (currentPosition == 1) {
            setFakeBoldText(1);
            rb_income.setChecked(true);
            viewpager.setCurrentItem(1);
        } else if (currentPosition == 2) {
            rb_expend.setChecked(true);
            viewpager.setCurrentItem(2);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Forwards the pager position and fractional offset so the slider can follow a
                // swipe between tabs.
                slider_radiogroup.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 fall to default and change nothing.
                switch (position) {
                    case 0:
                        currentPosition = 0;
                        setFakeBoldText(0);
                        rb_all.setChecked(true);
                        break;
                    case 1:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        rb_income.setChecked(true);
                        break;
                    case 2:
                        setFakeBoldText(2);
                        currentPosition = 2;
                        rb_expend.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        slider_radiogroup
                .setOnCheckedChangeListener((group, checkedId) -> {
                    // Maps the checked button id to a page; any id other than the three buttons is
                    // ignored.
                    switch (checkedId) {
                        case R.id.rb_all:
                            setFakeBoldText(0);
                            currentPosition = 0;
                            viewpager.setCurrentItem(0);
                            break;
                        case R.id.rb_income:
                            setFakeBoldText(1);
                            currentPosition = 1;
                            viewpager.setCurrentItem(1);
                            break;
                        case R.id.rb_expend:
                            setFakeBoldText(2);
                            currentPosition = 2;
                            viewpager.setCurrentItem(2);
                            break;
                    }

                });
    }

    /**
     * Turns fake bold on for the tab at index i and off for the other two. For example, i = 1
     * bolds only rb_income. Any other i leaves the styles as they are.
     */
    private void setFakeBoldText(int i) {
        switch (i) {
            case 0:
                rb_all.getPaint().setFakeBoldText(true);
                rb_income.getPaint().setFakeBoldText(false);
                rb_expend.getPaint().setFakeBoldText(false);
                break;
            case 1:
                rb_all.getPaint().setFakeBoldText(false);
                rb_income.getPaint().setFakeBoldText(true);
                rb_expend.getPaint().setFakeBoldText(false);
                break;
            case 2:
                rb_all.getPaint().setFakeBoldText(false);
                rb_income.getPaint().setFakeBoldText(false);
                rb_expend.getPaint().setFakeBoldText(true);
                break;
        }
    }

}
