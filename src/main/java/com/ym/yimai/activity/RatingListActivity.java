/*
 * Hosts a two-page pager of rating lists under two radio buttons, all and remain evaluated, and
 * keeps the pages and buttons in step. Swiping fires the pager listener, which records the page in
 * currentPosition and then bolds and checks the matching button. Tapping a button fires the group
 * listener, which does the same bookkeeping and moves the pager. setFakeBoldText is the one place
 * that decides which label is bold.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.RatingListAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.widget.EasyNavigationBar.CustomViewPager;
import com.ym.yimai.widget.SliderRadioGroup;
import com.ym.yimai.widget.YmToolbar;

public class RatingListActivity extends BaseActivity {
    @BindView(R.id.toobar_d)
    YmToolbar toobar_d;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rb_remain_evaluated)
    RadioButton rb_remain_evaluated;
    @BindView(R.id.slider_radiogroup)
    SliderRadioGroup slider_radiogroup;
    /**
     * Supplies the pages through the support fragment manager; the code below handles only pages 0
     * and 1.
     */
    RatingListAdapter adapter;
    /**
     * Index of the shown page, 0 for rb_all and 1 for rb_remain_evaluated; only the two listeners
     * change it after start-up.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rating_list;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_d.setCenterText(getString(R.string.my_rating));
        toobar_d.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new RatingListAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Allows swiping between pages in this custom pager.
        viewpager.setCanScroll(true);
        viewpager.setOffscreenPageLimit(0);
        rb_all.getPaint().setFakeBoldText(true);

        // currentPosition is still 0 on the first call, so the first tab starts checked and bold
        // on page 0.
        if (currentPosition == 0) {
            rb_all.setChecked(true);
            setFakeBoldText(0);
            viewpager.setCurrentItem(0);
        } else if (currentPosition == 1) {
            setFakeBoldText(1);
            rb_remain_evaluated.setChecked(true);
            viewpager.setCurrentItem(1);
        }

        // Registered after the initial selection above, so that selection does not reach this
        // listener.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 toward 1 while dragging from position toward position
                // + 1; halfway from the first page to the second passes (0, 0.5) to the slider.
                slider_radiogroup.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        currentPosition = 0;
                        setFakeBoldText(0);
                        // Checking the button also fires the group listener below, which asks for
                        // the page already shown.
                        rb_all.setChecked(true);
                        break;
                    case 1:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        rb_remain_evaluated.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is on the slider group, so the two buttons must be its children for
        // checkedId to match these ids.
        slider_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all:
                        setFakeBoldText(0);
                        currentPosition = 0;
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_remain_evaluated:
                        setFakeBoldText(1);
                        currentPosition = 1;
                        viewpager.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    /**
     * 0 bolds rb_all and un-bolds rb_remain_evaluated, 1 does the reverse, and any other value
     * leaves both labels as they are.
     */
    private void setFakeBoldText(int id) {
        switch (id) {
            case 0:
                rb_all.getPaint().setFakeBoldText(true);
                rb_remain_evaluated.getPaint().setFakeBoldText(false);
                break;
            case 1:
                rb_all.getPaint().setFakeBoldText(false);
                rb_remain_evaluated.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
    }
}
