/*
 * Backs a ViewPager with one ItemFragment per entry of ViewPagerActivity.TITLE, passing each
 * fragment its page title under the argument key arg.
 */
package com.talrivex.framework.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 模版演示功能，ViewPager的Fragment的适配器
 */
class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
	final ViewPagerActivity activity;

	public ViewPagerFragmentAdapter(ViewPagerActivity activity,
			FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return ViewPagerActivity.TITLE.length;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on each call; FragmentPagerAdapter calls this only when no
		// fragment exists yet for that position.
		Fragment fragment = new ItemFragment();
		Bundle args = new Bundle();
		// Uses the title for this position, so each page gets its own text.
		args.putString("arg", getPageTitle(position).toString());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Since getCount equals TITLE.length, positions stay below it and the modulo leaves them
		// unchanged, e.g. 3 % 4 = 3.
		return ViewPagerActivity.TITLE[position % ViewPagerActivity.TITLE.length];
	}
}
