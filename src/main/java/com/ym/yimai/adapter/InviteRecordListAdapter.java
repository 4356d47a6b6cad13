/*
 * Two-page pager: position 0 builds InviteRecordAllFragment and any other position builds
 * InviteRecordWaitFragment. getCount fixes the page count at two.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.InviteRecordAllFragment;
import com.ym.yimai.fragment.InviteRecordWaitFragment;

public class InviteRecordListAdapter extends FragmentPagerAdapter {

    public InviteRecordListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when it has none for that position, so
        // each call builds a new one.
        if (0 == position) {
            return new InviteRecordAllFragment();
        } else {
            return new InviteRecordWaitFragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
