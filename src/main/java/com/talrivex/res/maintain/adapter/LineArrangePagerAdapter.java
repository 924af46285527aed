/*
 * Serves a fragment list supplied by the caller to a view pager. The page count and the pages come
 * straight from that list, and the titles come from a fixed table of three.
 */
package com.talrivex.res.maintain.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 线路整治页签：基础信息、在线用户、端子使用情况。Page i shows fragment i of the list.
 */
public class LineArrangePagerAdapter extends FragmentPagerAdapter {

	private static final String[] TITLES = {"基础信息", "在线用户", "端子使用情况"};

	/**
	 * This holds the list object that was passed in, so the caller's later changes to that list
	 * are what the pager sees.
	 */
	private ArrayList<Fragment> mFragments;

	public LineArrangePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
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
		// A position past the table gets an empty title. For example, position 3 gives "".
		return position < TITLES.length ? TITLES[position] : "";
	}

}
