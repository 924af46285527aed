/*
 * Serves the marketing activity's mFragments array as pager pages, titled from mFgmtTitles at the
 * same index, with the shared save bundle as arguments.
 */
package com.talrivex.res.businesshall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AddMarketingPagerAdapter extends FragmentPagerAdapter {

    final AddMarketingFragmentActivity activity;

    public AddMarketingPagerAdapter(AddMarketingFragmentActivity addmarketingfragmentactivity, FragmentManager fm)
    {
        super(fm);
        activity = addmarketingfragmentactivity;
    }

    @Override
    public int getCount()
    {
        return activity.mFragments.length;
    }

    @Override
    public Fragment getItem(int i)
    {
        Fragment fragment = activity.mFragments[i];
        // Unlike the business-hall adapter, only the requested fragment is touched, and it gets
        // mSaveBundle unconditionally, replacing any arguments it had. All pages end up sharing
        // one bundle object.
        fragment.setArguments(activity.mSaveBundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return activity.mFgmtTitles[i];
    }
}
