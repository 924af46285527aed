package com.talrivex.res.report.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Chart pages of the report screen, one per fragment of the shared list, in list order.
 */
public class ChartFragmentAdapter extends FragmentPagerAdapter {

	private final ArrayList<Fragment> fragments;

	public ChartFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
