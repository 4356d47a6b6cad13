/*
 * Supplies a two-page pager. Page 0 is a new RatingAllFragment, and page 1 a new
 * RatingRemainFragment.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.RatingAllFragment;
import com.ym.yimai.fragment.RatingRemainFragment;

/**
 *
 * 评价列表
 */
public class RatingListAdapter extends FragmentPagerAdapter {

    public RatingListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 maps to RatingRemainFragment. FragmentPagerAdapter calls
        // getItem only when it holds no fragment for that page, so a fresh instance per call is
        // expected.
        return position == 0 ? new RatingAllFragment() : new RatingRemainFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
