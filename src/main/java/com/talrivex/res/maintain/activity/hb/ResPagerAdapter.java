/*
 * Pages through the activity's mFragments list, taking each tab title from mTitleAry at the same
 * index, so the two shared lists must stay aligned.
 */
package com.talrivex.res.maintain.activity.hb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ResPagerAdapter extends FragmentPagerAdapter {
    final ResQueryActivity activity;

    public ResPagerAdapter(ResQueryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitleAry needs at least as many entries as mFragments, or a title lookup fails.
        return activity.mTitleAry.get(position);
    }
}
