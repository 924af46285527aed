/*
 * Serves the activity's prebuilt fragments array to a view pager, and takes each page title from
 * fgmt_titles at the same index.
 */
package com.talrivex.res.asgn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class WorkOrderPagerAdapter extends FragmentPagerAdapter {
    final WorkOrderActivity activity;

    public WorkOrderPagerAdapter( WorkOrderActivity activity, FragmentManager fm ) {
        super(fm);
        this.activity = activity;
    }


    @Override
    public int getCount() {
        // fgmt_titles must have at least this many entries, because getPageTitle indexes it with
        // the same positions.
        return activity.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fgmt = activity.fragments[position];

        // Each fragment gets activity.bundle as its arguments at the moment the pager asks for
        // that page.
        fgmt.setArguments(activity.bundle);
        return fgmt;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.fgmt_titles[position];
    }
}
