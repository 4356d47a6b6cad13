/*
 * Adds nothing to CommonFragmentAdapter; the page order is whatever order the caller's list has.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 首页的两页：0 通告广场，1 艺人广场。
 */
public class HomePagerAdapter extends CommonFragmentAdapter {

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
