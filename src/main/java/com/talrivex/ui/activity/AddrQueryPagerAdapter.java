/*
 * Feeds the activity's prebuilt tabViews and tabTitles arrays to a ViewPager. Pages are only
 * attached to and detached from the container, never built here. The page count comes from
 * tabViews, so tabTitles needs at least as many entries.
 */
package com.talrivex.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class AddrQueryPagerAdapter extends PagerAdapter {
	final AddrQueryActivity activity;
	
	AddrQueryPagerAdapter(AddrQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.tabViews.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so comparing identities is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.tabViews[position]);
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.tabViews[position]);
		return activity.tabViews[position];
	}
}
