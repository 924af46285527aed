/*
 * Feeds a ViewPager from the activity's mFragments and mFragmentTitles lists and reads them on
 * every call. The two lists must therefore stay the same length, with each title at its fragment's
 * index. A shorter title list makes getPageTitle throw IndexOutOfBoundsException.
 */
package com.talrivex.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderPagerAdapter extends FragmentPagerAdapter {
    final AddUpdateOrder4SXFragmentActivity activity;

    public OrderPagerAdapter(AddUpdateOrder4SXFragmentActivity activity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.mFragments.size();
    }

    public Fragment getItem(int position) {
        return this.activity.mFragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.activity.mFragmentTitles.get(position);
    }
}
