/*
 * Supplies ViewPager pages from a caller-built fragment list, titling each page with the string at
 * the matching index of a second list.
 */
package com.talrivex.res.grid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class Addr7DetailTableAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragments;
	private List<String> mFgmtTitles;

	public Addr7DetailTableAdapter(FragmentManager fm, List<Fragment> fragments, List<String> fragmentTitles) {
		super(fm);
		if (null == fragments || null == fragmentTitles) {
			throw new NullPointerException();
		}

		this.mFragments = fragments;
		this.mFgmtTitles = fragmentTitles;
	}

	@Override
	public int getCount() {
		return this.mFragments.size();
	}

	@Override
	public Fragment getItem(int i) {
		return this.mFragments.get(i);
	}

	@Override
	public CharSequence getPageTitle(int i) {
		// The title list must be at least as long as the fragment list, or this lookup throws
		// IndexOutOfBoundsException.
		return this.mFgmtTitles.get(i);
	}
}
