/*
 * Serves PortOrConnectorDialogActivity's prebuilt viewList as pager pages. A page's view is added
 * to the pager when the page is created and removed when it is destroyed.
 */
package com.talrivex.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PortOrConnectorPagerAdapter extends PagerAdapter {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorPagerAdapter(PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public void destroyItem(View container, int position, Object arg2) {
		((ViewPager) container).removeView(activity.viewList.get(position));
	}

	public int getCount() {
		return activity.viewList.size();
	}

	public CharSequence getPageTitle(int arg0) {
		return null;
	}

	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.viewList.get(position));
		// The page view itself serves as the key object, which is why isViewFromObject only
		// compares references.
		return activity.viewList.get(position);
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
