/*
 * Serves a caller-supplied fragment list to a pager, one page per list entry, and labels each page
 * from a fixed two-entry title array; the list's size alone sets the page count.
 */
package com.talrivex.res.check.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of 电路详情 in list order: basic information, then topology.
 */
public class CircuitDetailPagerAdapter extends FragmentPagerAdapter {
	private static final String[] TITLES = {"基础信息", "电路拓扑"};

	private final List<Fragment> fragments;

	public CircuitDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

	@Override
	public CharSequence getPageTitle(int position) {
		// A position past the title array gets an empty label; for example, a third fragment at
		// position 2 shows no title.
		return position < TITLES.length ? TITLES[position] : "";
	}
}
