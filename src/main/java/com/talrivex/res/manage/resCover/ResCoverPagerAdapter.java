/*
 * Pager adapter that serves the host activity's fragments array as pages, titled from fgmt_titles.
 * The page count follows the array length: one page in RESCOVER mode and two otherwise.
 */
package com.talrivex.res.manage.resCover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ResCoverPagerAdapter extends FragmentPagerAdapter {
	final ResCoverActivity activity;

	public ResCoverPagerAdapter(ResCoverActivity resCoverActivity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = resCoverActivity;
	}
	
	@Override
	public int getCount() {
		return activity.fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragement = activity.fragments[position];
        // The arguments are taken from activity.bundle at the moment getItem runs.
        // FragmentPagerAdapter calls getItem only for pages it has not created yet.
        fragement.setArguments(activity.bundle);
        return fragement;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// fgmt_titles has two entries, which covers every position up to the two-page count.
		return activity.fgmt_titles[position];
	}
}
