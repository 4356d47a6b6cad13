/*
 * Supplies three fragment pages to a view pager. Page 0 is PersonalPageFragment and page 1 is
 * PersonalPictureFragment. Every other index, in practice 2 since getCount is 3, yields a
 * PersonalVideoFragment. A new fragment is created each time getItem is called.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.PersonalPageFragment;
import com.ym.yimai.fragment.PersonalPictureFragment;
import com.ym.yimai.fragment.PersonalVideoFragment;

public class PersonalAdapter extends FragmentPagerAdapter {


    public PersonalAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new PersonalPageFragment();
                break;
            case 1:
                fragment = new PersonalPictureFragment();
                break;
            // Any index other than 0 or 1 falls here, so the method never returns null.
            default:
                fragment = new PersonalVideoFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
