/*
 * Feeds a two-page ViewPager. Position 0 builds a NoticeStartAllFragment and any other position
 * builds a NoticeStartFragment.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.NoticeStartAllFragment;
import com.ym.yimai.fragment.NoticeStartFragment;

public class NoticeNotStartAdapter extends FragmentPagerAdapter {

    public NoticeNotStartAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists for the position yet, so
        // each page is created once and then reused.
        Fragment fragment = position == 0 ? new NoticeStartAllFragment() : new NoticeStartFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
