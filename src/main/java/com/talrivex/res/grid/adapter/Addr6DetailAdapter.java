/*
 * Feeds a ViewPager from two parallel lists: the fragment at each index is that page, and the
 * string at the same index is its title.
 */
package com.talrivex.res.grid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class Addr6DetailAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragments;
	private List<String> mFgmtTitles;

	public Addr6DetailAdapter(FragmentManager fm, List<Fragment> fragments, List<String> fragmentTitles) {
		super(fm);
		// Both lists are required up front, so a missing one fails here rather than on the first
		// page request.
		if (null == fragments || null == fragmentTitles) {
			throw new NullPointerException();
		} else {
			this.mFragments = fragments;
			this.mFgmtTitles = fragmentTitles;
		}
	}

	@Override
	public int getCount() {
		return this.mFragments.size();
	}

	@Override
	public Fragment getItem(int value) {
		return this.mFragments.get(value);
	}

	@Override
	public CharSequence getPageTitle(int value) {
		return this.mFgmtTitles.get(value);
	}
}
