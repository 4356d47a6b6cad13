/*
 * Supplies the three fixed pages of a ViewPager: position 0 is NoticeSquareFragment, 1 is
 * ArtistSquareFragment, and every other position is MineFocusFragment. getItem builds a new
 * fragment on each call. FragmentPagerAdapter calls it only when the manager holds no fragment for
 * that page yet, and getCount must stay in step with these branches.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.ArtistSquareFragment;
import com.ym.yimai.fragment.MineFocusFragment;
import com.ym.yimai.fragment.NoticeSquareFragment;

public class PagerAdapter extends FragmentPagerAdapter {

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new NoticeSquareFragment();
        } else if (position == 1) {
            fragment = new ArtistSquareFragment();
        } else {
            fragment = new MineFocusFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
