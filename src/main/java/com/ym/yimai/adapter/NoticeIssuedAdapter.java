/*
 * Feeds a two-page ViewPager. Position 0 builds a NoticeYFBFragment and any other position builds
 * a NoticeYXJIAFragment.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.NoticeYFBFragment;
import com.ym.yimai.fragment.NoticeYXJIAFragment;

public class NoticeIssuedAdapter extends FragmentPagerAdapter {

    public NoticeIssuedAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // a page that has been created keeps its instance.
        Fragment fragment = position == 0 ? new NoticeYFBFragment() : new NoticeYXJIAFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
