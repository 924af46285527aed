/*
 * Pager adapter that serves a list of fragments together with a parallel list of tab titles,
 * matched by position.
 */
package com.talrivex.res.businesshall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AdvertEditAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mFgmtTitles;

    public AdvertEditAdapter(FragmentManager fgmtMgr, List<Fragment> fgmts, List<String> titles) {
        super(fgmtMgr);
        // Both lists are required. The titles list must be at least as long as the fragments list,
        // since getPageTitle indexes it with every page position.
        if (fgmts == null || titles == null) {
            throw new NullPointerException();
        }
        // The lists are held, not copied, so later changes to them reach this adapter.
        this.mFragments = fgmts;
        this.mFgmtTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFgmtTitles.get(position);
    }

}
