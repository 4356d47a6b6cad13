/*
 * Supplies a pager with one fragment page per list element, in list order. A null list gives zero
 * pages.
 */
package com.ym.yimai.widget.EasyNavigationBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the caller's list and this adapter share the same elements.
     */
    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the pager requests no items and the null branch in
        // getItem is not reached.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }
}
