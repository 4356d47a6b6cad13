package com.ym.yimai.widget.EasyNavigationBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g_2;
import androidx.fragment.app.j_2;

import java.util.List;

/**
 * Adapter over a fixed list of fragments; a null list counts as zero pages.
 */
public class ViewPagerAdapter extends j_2 {

    private List<Fragment> fragments;

    public ViewPagerAdapter(g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 0 for a null list, so the null branch is only reached if the pager asks
        // anyway.
        return fragments != null ? fragments.get(position) : null;
    }
}
