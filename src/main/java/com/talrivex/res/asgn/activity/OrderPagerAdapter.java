/*
 * Feeds the activity's ViewPager from two parallel lists: mFragments supplies each page and
 * mFragmentTitles supplies that page's tab title at the same index.
 */
package com.talrivex.res.asgn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderPagerAdapter extends FragmentPagerAdapter {

    final UpdateOrder4SXFragmentActivity activity;

    public OrderPagerAdapter(final UpdateOrder4SXFragmentActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count comes from mFragments alone, so mFragmentTitles must hold at least as
        // many entries or getPageTitle will fail.
        return activity.mFragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        return (Fragment)activity.mFragments.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence)activity.mFragmentTitles.get(position);
    }
}
