/*
 * Serves a view pager from a fragment list and a parallel title list given by the caller, both
 * fixed at construction, with the page count following the fragment list.
 */
package com.talrivex.res.check.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TJOpticalToPoTableAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;
	private List<String>mFgmtTitles;
	
	public TJOpticalToPoTableAdapter(FragmentManager fm,List<Fragment> mFragments,List<String>mFgmtTitles) {
		super(fm);
		// Null lists fail at once; titles are looked up by page position, so the title list needs
		// an entry for each fragment.
		if(null == mFragments || null == mFgmtTitles) {
			throw new NullPointerException();
		}
		this.mFragments = mFragments;
		this.mFgmtTitles = mFgmtTitles;
		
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
