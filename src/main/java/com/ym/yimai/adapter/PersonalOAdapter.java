/*
 * Supplies three fragment pages to a view pager. Page 0 is PersonalPageOFragment and page 1 is
 * PersonalPhotoOFragment. Every other index, in practice 2 since getCount is 3, yields a
 * PersonalVideoOFragment. A new fragment is created each time getItem is called.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.PersonalPageOFragment;
import com.ym.yimai.fragment.PersonalPhotoOFragment;
import com.ym.yimai.fragment.PersonalVideoOFragment;

public class PersonalOAdapter extends FragmentPagerAdapter {

    public PersonalOAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new PersonalPageOFragment();
                break;
            case 1:
                fragment = new PersonalPhotoOFragment();
                break;
            // Any index other than 0 or 1 falls here, so the method never returns null.
            default:
                fragment = new PersonalVideoOFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
