/*
 * Pager adapter that serves LocationCollectActivity's fragments and titles by position, and sets
 * the activity's bundle as the arguments of every fragment it returns.
 */
package com.talrivex.res.locationcollect.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CollectPagerAdapter extends FragmentPagerAdapter{

	

	@Override
	public int getCount() {
		
		// The page count follows the fragments array, so fgmt_titles needs at least as many
		// entries.
		return activity.fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = activity.fragments[position];
		fragment.setArguments(activity.bundle);
		return fragment;
	}


	@Override
	public CharSequence getPageTitle(int position) {
		return activity.fgmt_titles[position];
	}

	public CollectPagerAdapter(LocationCollectActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	private final LocationCollectActivity activity;
}
