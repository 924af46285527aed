/*
 * Serves the activity's fixed mFragments array as pager pages, with titles from mFgmtTitles at the
 * same index. Before a page is handed out, any fragment still lacking arguments is given the
 * activity's shared save bundle.
 */
package com.talrivex.res.businesshall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AddBusinessHallPagerAdapter extends FragmentPagerAdapter {

    final AddBusinessHallFragmentActivity activity;

    public AddBusinessHallPagerAdapter(AddBusinessHallFragmentActivity addbusinesshallfragmentactivity, FragmentManager fm)
    {
        super(fm);
        activity = addbusinesshallfragmentactivity;
    }

    @Override
    public int getCount()
    {
        // The page count follows the fragment array, so mFgmtTitles needs at least as many entries
        // or getPageTitle fails for the last pages.
        return activity.mFragments.length;
    }

    @Override
    public Fragment getItem(int i)
    {
        Fragment fragment = activity.mFragments[i];
        Fragment afragment[] = activity.mFragments;
        int j = afragment.length;
        // Every request visits all fragments, not just the one returned. Fragments without
        // arguments get the same mSaveBundle object, so they all read and write one bundle.
        // Fragments that already have arguments keep them.
        for(int k = 0; k < j; k++)
        {
            Fragment fragment2 = afragment[k];
            if(fragment2.getArguments() == null)
                fragment2.setArguments(activity.mSaveBundle);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return activity.mFgmtTitles[i];
    }
}
