/*
 * Serves the activity's prebuilt pageList views to a ViewPager, taking each title from
 * titleContainer at the same index. Both lists are read live, so they must stay the same length.
 * Pages are added to and removed from the container rather than rebuilt, and each page's key
 * object is the view itself.
 */
package com.talrivex.res.asgn.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class FetchWoPageAdapter extends PagerAdapter {
	final FetchWoDetail4HeBeiActivity activity;
	FetchWoPageAdapter(FetchWoDetail4HeBeiActivity activity){
		this.activity = activity;
	}
	@Override
	public void destroyItem(final ViewGroup container, final int position,
			final Object object) {
		container.removeView(activity.pageList.get(position));
	}

	@Override
	public int getCount() {
		return activity.pageList.size();
	}

	@Override
	public int getItemPosition(final Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		return activity.titleContainer.get(position);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		container.addView(activity.pageList.get(position));
		return activity.pageList.get(position);
	}





	@Override
	public boolean isViewFromObject(final View arg0, final Object arg1) {
		// The identity check works because instantiateItem returns the page view as its key.
		return arg0 == arg1;
	}
}
