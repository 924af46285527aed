/*
 * Feeds the host activity's fragment and title lists to a ViewPager by position.
 */
package com.com.talrivex.test;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class FtthTestPagerAdapter extends FragmentPagerAdapter {
	final FtthTestFragmentActivity activity;
	
	public FtthTestPagerAdapter(FtthTestFragmentActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count comes from fragments alone, so titleStrAry must be at least as long, or
		// getPageTitle throws IndexOutOfBoundsException.
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return activity.fragments.get(pos);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
	    return activity.titleStrAry.get(position);
	}
}
