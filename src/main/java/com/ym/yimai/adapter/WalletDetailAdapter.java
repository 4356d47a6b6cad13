/*
 * Supplies the three wallet detail pages to a pager: a new WalletDetailAllFragment for page 0, a
 * WalletDetailIncomeFragment for page 1, and a WalletDetailExpendFragment for any other index.
 */
package com.ym.yimai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ym.yimai.fragment.WalletDetailAllFragment;
import com.ym.yimai.fragment.WalletDetailExpendFragment;
import com.ym.yimai.fragment.WalletDetailIncomeFragment;

public class WalletDetailAdapter extends FragmentPagerAdapter {
    public WalletDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return i == 0 ? new WalletDetailAllFragment() : (i == 1 ? new WalletDetailIncomeFragment() : new WalletDetailExpendFragment());
    }

    @Override
    public int getCount() {
        // Must agree with the branches in getItem, so page indexes run from 0 to 2.
        return 3;
    }
}
