/*
 * Pages a fixed set of fragments in a ViewPager; the page count follows the fragment list and
 * titles come by index from the title list.
 */
package com.talrivex.res.grid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class Addr9DetailTableAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;
	private List<String> mFgmtTitles;

	public Addr9DetailTableAdapter(FragmentManager fm, List<Fragment> fragments, List<String> fragmentTitles) {
		super(fm);
		// Null lists are rejected immediately with a NullPointerException instead of failing later
		// in getCount.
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
		return this.mFgmtTitles.get(i);
	}
}
