/*
 * Serves a fixed list of fragments to a view pager, with page titles taken from a parallel list at
 * the same index. Null lists are rejected at construction; the page count comes from the fragment
 * list, so the title list needs at least as many entries.
 */
package com.talrivex.res.maintain.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ServManageAdapter extends FragmentPagerAdapter{

	private List<Fragment> mFragments;
	private List<String> mFgmtTitles;
	
	public ServManageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> fgmtTitles) {
		super(fm);
		if(fragments == null || fgmtTitles == null) {
			throw new NullPointerException();
		}
		mFragments = fragments;
		mFgmtTitles = fgmtTitles;
	}  

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {	
		return mFgmtTitles.get(position);
	}

}
